/*
 * Checks ReNameActivity, the identity-verification screen reached after login, registration or
 * from the user's own page. A "data" extra shaped like a JudgeIdentity result decides the layout:
 * a non-empty msg array gives a list of saved identities to choose from, while an empty msg gives
 * a blank form. levelid controls the VIP tips, and the "Type" extra controls whether the back
 * button or a skip link is shown. Form tests tap submit repeatedly, filling one more field each
 * time, so each assertion also fixes the order in which the checks run.
 */
package com.valbevan.insurance.activity;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.valbevan.insurance.R;
import com.valbevan.insurance.TestServer;
import com.valbevan.insurance.utils.Consts;
import com.valbevan.insurance.utils.Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import static com.valbevan.insurance.activity.AccountSteps.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ReNameActivityTest {

    /**
     * The address the service link in the identity-already-bound dialog must open.
     */
    private static final String CHAT = "https://service.insurer.example/mchat/mchat.aspx?siteid=666666";

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * The main looper is idled so that the spinner's selection callback, which shows or hides
     * rows, has run before the next step.
     */
    private static void select(ReNameActivity a, int spinner, int position) {
        ((Spinner) a.findViewById(spinner)).setSelection(position);
        ShadowLooper.idleMainLooper();
    }

    private static String submit(ReNameActivity a) {
        return tapToast(a, R.id.rename_submit_btn);
    }

    /** 13600136000: not verified, two insured people on record. */
    @Test
    public void savedIdentityAfterLogin() throws Exception {
        LoginActivity login = open(tapTab(launch().get(), 3));
        // This number belongs to an unverified user, so the finished login leads to
        // ReNameActivity.
        passwordLogin(login, "13600136000", PASSWORD);
        TestServer.await(login::isFinishing);
        ReNameActivity rename = open(shadowOf(login).getNextStartedActivity());
        // Saved identities exist, so the list layout is shown instead of the form, and a login
        // entry adds the VIP tips and the skip link.
        assertTrue(shown(rename, R.id.ll_rename_list) && !shown(rename, R.id.ll_rename_nor));
        assertTrue(shown(rename, R.id.ll_rename_vip_tips) && shown(rename, R.id.rename_skip));
        ListView list = rename.findViewById(R.id.rename_listview);
        assertEquals(2, list.getAdapter().getCount());
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("刘洋", ((TextView) row.findViewById(R.id.tv_rename_list_name)).getText().toString());
        // An 18-digit ID is masked to its first three and last four digits, with four stars
        // between them, and wrapped in brackets.
        assertEquals("(320****7713)", ((TextView) row.findViewById(R.id.tv_rename_list_id)).getText().toString());
        // Selecting row 1 and tapping rename_up_btn verifies the user with that saved identity,
        // with no form to fill.
        list.performItemClick(row, 1, 1);
        assertEquals("实名认证成功！", tapToast(rename, R.id.rename_up_btn));
        TestServer.await(rename::isFinishing);
        Intent next = shadowOf(rename).getNextStartedActivity();
        assertOpens(MainActivity.class, next);
        assertEquals("3", next.getStringExtra("type"));
    }

    /** A saved identity with no code shows its own name, on a row that showed another person. */
    @Test
    public void savedIdentityWithoutCodeShowsItsOwnPerson() throws Exception {
        // Builds the encrypted IDENTITYCODE that the row decrypts and masks; trim drops any
        // whitespace at the ends of the encrypted text.
        String code = Util.EncryptAsDoNet("320102199003077713", Consts.DES_KEY).trim();
        ReNameActivity rename = open(new Intent(app, ReNameActivity.class).putExtra("Type", "My").putExtra("data",
                "{\"flag\":\"0\",\"levelid\":\"1\",\"msg\":[{\"CHINESENAME\":\"刘洋\",\"IDENTITYCODE\":\"" + code
                        + "\"},{\"CHINESENAME\":\"王芳\",\"IDENTITYCODE\":\"\"}]}"));
        ListView list = rename.findViewById(R.id.rename_listview);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("(320****7713)", ((TextView) row.findViewById(R.id.tv_rename_list_id)).getText().toString());
        // Position 1 is bound into the row just used for position 0, so every field of a recycled
        // row must be rewritten. That means the name, an empty ID and the unselected icon.
        row = list.getAdapter().getView(1, row, list);
        assertEquals("王芳", ((TextView) row.findViewById(R.id.tv_rename_list_name)).getText().toString());
        assertEquals("", ((TextView) row.findViewById(R.id.tv_rename_list_id)).getText().toString());
        assertEquals(R.drawable.ic_in_person_nor_item,
                shadowOf(((ImageView) row.findViewById(R.id.iv_rename_sel)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void formChecks() throws Exception {
        // An empty msg means there are no saved identities, so the blank form opens. Type "My"
        // shows the back button instead of skip.
        ReNameActivity rename = open(new Intent(app, ReNameActivity.class)
                .putExtra("data", "{\"flag\":\"0\",\"levelid\":\"1\",\"msg\":\"\"}").putExtra("Type", "My"));
        assertTrue(shown(rename, R.id.ll_rename_nor) && shown(rename, R.id.btn_rename_back) && !shown(rename, R.id.rename_skip));
        assertFalse(shown(rename, R.id.ll_rename_vip_tips) || shown(rename, R.id.ll_rename_birth));
        assertEquals("请输入姓名", submit(rename));
        type(rename, R.id.et_rename_name, "张三");
        assertEquals("请输入证件号码", submit(rename));
        // Seventeen digits, one short of an 18-digit ID number.
        type(rename, R.id.et_rename_ID, "11010119900307451");
        assertEquals("请输入正确证件号码", submit(rename));
        // The ID is still wrong, yet the name error appears, so the name format is checked before
        // the ID format.
        type(rename, R.id.et_rename_name, "Zhang San");
        assertEquals("请输入正确的姓名", submit(rename));
        // Spinner position 1 is a document type that also asks for a birthday and a sex. It
        // accepts "Zhang San", since the next error concerns the birthday.
        select(rename, R.id.rename_type, 1);
        assertTrue(shown(rename, R.id.ll_rename_birth) && shown(rename, R.id.ll_rename_sex));
        assertEquals("请输入生日", submit(rename));
        tap(rename, R.id.tv_rename_date);
        // Confirming the date picker with its preset date fills the field in yyyy-MM-dd form.
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        assertTrue(text(rename, R.id.tv_rename_date).matches("\\d{4}-\\d{2}-\\d{2}"));
        assertEquals("请选择性别", submit(rename));
        select(rename, R.id.rename_sex, 1);
        // For this document type a digit in the name is refused, with a different message from the
        // one used for the first type.
        type(rename, R.id.et_rename_name, "Zhang3");
        assertEquals("请输入正确的名字", submit(rename));
    }

    @Test
    public void formAfterRegistration() throws Exception {
        Intent toRename = register("13612080005");
        // A copy of the Intent carrying a url shows that skip passes the page address on to the
        // next screen.
        ReNameActivity skip = open(new Intent(toRename).putExtra("url", "https://m.insurer.example/orderlist"));
        tap(skip, R.id.rename_skip);
        assertEquals("https://m.insurer.example/orderlist", shadowOf(skip).getNextStartedActivity().getStringExtra("url"));
        ReNameActivity rename = open(toRename);
        type(rename, R.id.et_rename_name, "张伟");
        type(rename, R.id.et_rename_ID, "110101199003074518");
        tap(rename, R.id.rename_submit_btn);
        // For this ID the server's answer is a dialog rather than a toast, so the test waits until
        // one is showing.
        TestServer.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog bound = ShadowDialog.getLatestDialog();
        bound.findViewById(R.id.rename_tips_service).performClick();
        assertFalse(bound.isShowing());
        assertEquals(CHAT, shadowOf(rename).getNextStartedActivity().getStringExtra("url"));
        type(rename, R.id.et_rename_name, "李雷");
        // A final check character of X is accepted.
        type(rename, R.id.et_rename_ID, "11010119950101123X");
        assertEquals("实名认证成功！", submit(rename));
        TestServer.await(rename::isFinishing);
        assertEquals("3", shadowOf(rename).getNextStartedActivity().getStringExtra("type"));
    }

    /** A JudgeIdentity result without levelid: the screen opens with the plain header. */
    @Test
    public void dataWithoutLevel() throws Exception {
        // With no levelid the plain header is shown and the VIP tips stay hidden. Type "Login"
        // shows the skip link.
        ReNameActivity rename = open(new Intent(app, ReNameActivity.class)
                .putExtra("data", "{\"flag\":\"0\",\"msg\":\"\"}").putExtra("Type", "Login"));
        assertTrue(shown(rename, R.id.tv_rename_top) && !shown(rename, R.id.ll_rename_vip_tips) && shown(rename, R.id.rename_skip));
    }
}
