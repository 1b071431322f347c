/*
 * Robolectric tests of the app's dialogs. CommonDialog is shown from a FragmentActivity, where
 * each button must run its listener and remove the dialog fragment. BaseToUpDialog must hand its
 * model to its listener once shown. CommonDialog is also shown from a plain Activity, where an
 * ordinary dialog appears and each button closes it. Listeners record their names in ran so the
 * order they fired in can be checked.
 */
package com.garviza.zidian.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.garviza.zidian.AppTestSupport;
import com.garviza.zidian.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CommonDialogTest {

    /**
     * JUnit creates a new instance for each test, so every test starts with an empty list.
     */
    private final List<String> ran = new ArrayList<>();

    private CommonDialog dialog() {
        return CommonDialog.newInstance().setTitleText("提示").setBodyText("确定删除吗").setLeftButtonText("取消")
                .setCommonButtonText("确定")
                .setCommonListenerLeft(v -> ran.add("left"))
                .setCommonListener(v -> ran.add("common"))
                .setCommonListenerTop(v -> ran.add("close"));
    }

    @Test
    public void eachButtonRunsItsListenerAndDismisses() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        int[] buttons = {R.id.common_button, R.id.left_button, R.id.iv_close_dialog};
        for (int i = 0; i < buttons.length; i++) {
            // The close icon is turned on only in the third round, whose button is
            // iv_close_dialog.
            CommonDialog dialog = dialog().setCommonCloseButton(i == 2);
            dialog.showDialog(activity);
            idle();
            Dialog shown = dialog.getDialog();
            assertTrue(shown.isShowing());
            View root = shown.getWindow().getDecorView();
            // shownTexts skips hidden and off-screen views, so the same four texts are expected
            // whether or not the close icon shows.
            assertEquals(Arrays.asList("提示", "确定删除吗", "取消", "确定"), AppTestSupport.shownTexts(root));
            assertEquals(i == 2, root.findViewById(R.id.iv_close_dialog).isShown());

            root.findViewById(buttons[i]).performClick();
            idle();
            assertFalse(shown.isShowing());
            // Dismissal must also remove the fragment that showDialog added under the tag
            // commonDialog.
            assertNull(activity.getSupportFragmentManager().findFragmentByTag("commonDialog"));
        }
        // One entry per button, in the order of the buttons array.
        assertEquals(Arrays.asList("common", "left", "close"), ran);

        // a body with only the left button still shows
        CommonDialog notice = CommonDialog.newInstance().setBodyText("已保存").setLeftButtonText("知道了");
        notice.showDialog(activity);
        idle();
        // No title was set, so no title text is expected.
        assertEquals(Arrays.asList("已保存", "知道了"), AppTestSupport.shownTexts(notice.getDialog().getWindow().getDecorView()));
    }

    @Test
    public void bottomSheetHandsItsModelToTheListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<Object> results = new ArrayList<>();
        new BaseToUpDialog<String>().newInstance("大", R.layout.dialog_selecte_photo)
                .setOnListener((savedInstanceState, result) -> results.add(result))
                .showDialog("toUp", activity);
        // No click is made: idling the looper is enough for the listener to receive the model.
        idle();
        assertEquals(Arrays.asList("大"), results);
    }

    @Test
    public void withoutAFragmentActivityItShowsAnAlertDialogThatEachButtonCloses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A plain Activity, not a FragmentActivity; the shown dialog is found through ShadowDialog
        // rather than getDialog.
        for (int button : new int[] {R.id.common_button, R.id.left_button}) {
            dialog().showDialog(activity);
            idle();
            Dialog shown = ShadowDialog.getLatestDialog();
            assertTrue(shown.isShowing());
            View root = shown.getWindow().getDecorView();
            // containsAll is used rather than equality, so the order of this dialog's texts and
            // any other texts in it are not checked.
            assertTrue(AppTestSupport.shownTexts(root).containsAll(Arrays.asList("提示", "确定删除吗", "取消", "确定")));
            root.findViewById(button).performClick();
            idle();
            assertFalse(shown.isShowing());
        }
        // Only the two buttons were tapped here, so close never fires.
        assertEquals(Arrays.asList("common", "left"), ran);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
