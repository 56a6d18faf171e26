/*
 * Static helpers: one linear formula and several concatenation wrappers that return new strings or
 * builders.
 */
package app.util.text;

import androidx.recyclerview.widget.RecyclerView;

import c.l.b.m;

public class StringUtil {

  public static float mapRange(float a1,float a2,float b1,float s){

    // For example, a1 5, a2 3, b1 2 and s 1 give (5 - 3) * 2 + 1 = 5.
    return (a1 - a2) * b1 + s;

  }

  /**
   * Appends view.toString() to the caller's builder, so the builder itself is changed, then returns
   * all of its text.
   */
  public static String appendViewText(RecyclerView view,StringBuilder builder){
    builder.append(view.toString());
    return builder.toString();
  }

  public static StringBuilder startBuilder(String text){
    return new StringBuilder().append(text);
  }

  //直接拼接
  public static String concatWithInt(String text,int num){
    // String concatenation turns a null text into "null", so concatWithInt(null, 3) returns
    // "null3".
    return text + num;
  }

  public static String concatWithObject(String text,m v2Binding,String text2){
    return text + v2Binding + text2;
  }

  public static String concatPair(String text,String text2){
    return text + text2;
  }

  public static String concatTriple(String text,String localTimeFormat,String text2){
    return  text + localTimeFormat + text2;
  }

}
