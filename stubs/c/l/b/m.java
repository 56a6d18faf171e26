// Stand-in for a library type that StringUtil.concatWithObject only names as a parameter type.
package c.l.b;

public class m {
}
