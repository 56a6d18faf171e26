/*
 * Exercises the drawer's group dialog: adding a group, renaming one through the same dialog opened
 * from a long-press menu, and deleting one. Each result is checked both in the listed group
 * buttons and in the stored groups. submitGroupName acts on whatever dialog is latest, so addGroup
 * first checks that the latest one carries the new-group title. storedGroups reads names through
 * background, and listedGroups reads the text of each group row on screen.
 */
package com.example.simpledays;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.Group;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class GroupTest extends AppTestBase {
    private MainActivity activity;

    /** Types a name into the group dialog that is showing and presses 确定. */
    private void submitGroupName(String name) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.new_group_name)).setText(name);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }

    private void addGroup(String name) {
        activity.findViewById(R.id.add_group_btn).performClick();
        assertEquals("新建分组", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_title)).getText().toString());
        submitGroupName(name);
    }

    private List<String> storedGroups() {
        // background returns the lambda's result, here the names in the order getAllGroups gives
        // them.
        return background(() -> {
            List<String> names = new ArrayList<>();
            for (Group group : groupDao().getAllGroups()) names.add(group.name);
            return names;
        });
    }

    private List<String> listedGroups() {
        RecyclerView groups = activity.findViewById(R.id.groupRecyclerView);
        List<String> names = new ArrayList<>();
        // Only laid-out rows are children, which covers the one or two groups these tests store.
        for (int i = 0; i < groups.getChildCount(); i++) {
            names.add(((TextView) groups.getChildAt(i).findViewById(R.id.custom_group_btn_text)).getText().toString());
        }
        return names;
    }

    @Test
    public void addDialogRefusesAnEmptyOrUsedNameAndStoresAndListsANewOne() {
        activity = launch();
        // The empty name is refused by toast, and the final stored-groups check shows it was never
        // saved.
        addGroup("");
        assertEquals("组名称不能为空", ShadowToast.getTextOfLatestToast());
        addGroup("工作");
        waitUntil("the new group listed", () -> listedGroups().equals(Arrays.asList("工作")));
        assertEquals("分组新建成功", ShadowToast.getTextOfLatestToast());
        // The duplicate check answers from InputDialogCoroutine, so the refusal toast appears some
        // time after the click.
        addGroup("工作");
        waitUntil("the refusal", () -> "组名称已存在".equals(ShadowToast.getTextOfLatestToast()));
        // Waiting for that thread to end and then settling lets anything it posted run. The
        // refusal must still be the latest toast, and only one 工作 is stored.
        waitUntil("the group check to end", () -> !threadIn(Set.of(), "app.main.coroutines.InputDialogCoroutine"));
        settle();
        assertEquals("组名称已存在", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("工作"), storedGroups());
    }

    @Test
    public void longPressRenamesAGroupThroughTheSameDialogOrDeletesIt() {
        storeGroup("工作");
        storeGroup("生活");
        activity = launch();
        activity.findViewById(R.id.expire_group_btn).performClick();
        RecyclerView groups = activity.findViewById(R.id.groupRecyclerView);
        waitUntil("the groups listed", () -> listedGroups().size() == 2);

        groups.getChildAt(0).performLongClick();
        chooseMenuItem("编辑");
        // Edit reuses the add dialog with a different title and the group's current name filled
        // in.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("编辑分组", ((TextView) dialog.findViewById(R.id.dialog_title)).getText().toString());
        assertEquals("工作", ((TextView) dialog.findViewById(R.id.new_group_name)).getText().toString());
        submitGroupName("学习");
        // The renamed group keeps its place: 学习 takes 工作's first slot ahead of 生活.
        waitUntil("the renamed group", () -> listedGroups().equals(Arrays.asList("学习", "生活")));
        assertEquals("分组编辑成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("学习", "生活"), storedGroups());

        groups.getChildAt(1).performLongClick();
        chooseMenuItem("删除");
        waitUntil("the group deleted", () -> listedGroups().equals(Arrays.asList("学习")));
        assertEquals(Arrays.asList("学习"), storedGroups());
    }
}
