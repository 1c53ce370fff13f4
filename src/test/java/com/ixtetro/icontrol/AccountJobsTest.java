/*
 * Drives the account and feedback screens under Robolectric against the StandInServer that the
 * class rule provides, and checks both what the screens show and what the server receives. Most
 * tests call registerAndLogIn first. They then open a screen either by explicit intent or by
 * tapping through the More screen, and take up each screen the app starts next with openNext.
 * Dialogs are found by the text they say and closed through their negative button, so the next
 * dialog a test looks for is the latest one. VariableManager holds the login state across screens,
 * and turning auto login off makes the More screen's account and feedback rows lead to the login
 * screen.
 */
package com.ixtetro.icontrol;

import static com.ixtetro.icontrol.AccountJobsSupport.click;
import static com.ixtetro.icontrol.AccountJobsSupport.dialogSaying;
import static com.ixtetro.icontrol.AccountJobsSupport.fieldLabelled;
import static com.ixtetro.icontrol.AccountJobsSupport.moreFromTheStart;
import static com.ixtetro.icontrol.AccountJobsSupport.openNext;
import static com.ixtetro.icontrol.AccountJobsSupport.registerAndLogIn;
import static com.ixtetro.icontrol.AccountJobsSupport.string;
import static com.ixtetro.icontrol.AccountJobsSupport.texts;
import static com.ixtetro.icontrol.AccountJobsSupport.type;
import static com.ixtetro.icontrol.AccountJobsSupport.typeInto;
import static com.ixtetro.icontrol.AccountJobsSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import com.alibaba.fastjson.JSONObject;
import com.ericaapps.remote.controlbj.R;
import com.elnotra.util.VariableManager;
import com.ixtetro.server.StandInServer;
import com.ixtetro.server.StandInServerRule;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Jobs 25 (account) and 26 (feedback), from the More screen, with the server stand-in answering. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /**
     * As a static ClassRule it is set up once before the first test and torn down after the last,
     * so whatever the server keeps is shared by all tests of the class; each test therefore works
     * with an address of its own, and the feedback tests read only the last suggestion received.
     */
    @ClassRule
    public static final StandInServerRule server = new StandInServerRule();

    /**
     * Builds a fresh More screen from an explicit intent on each call, so it reads the login state
     * that VariableManager holds at that moment, which the second call in the first test relies on
     * to see the nickname.
     */
    private static MoreActivity openMore() {
        return AppStartTest.open(MoreActivity.class, new Intent(RuntimeEnvironment.getApplication(), MoreActivity.class));
    }

    @Test
    public void registerLogInAndSeeTheProfileFromTheMoreScreen() throws Exception {
        // With auto login off, the account row leads to the login screen instead of the profile;
        // that first login screen is only checked for its type and then finished before
        // registerAndLogIn runs.
        VariableManager.getInstance().setUserAutoLogin(false);
        MoreActivity more = openMore();
        click(more, R.id.linearlayout_more_my_account);
        TiQiaLoginActivity shown = (TiQiaLoginActivity) openNext(TiQiaLoginActivity_.class);
        shown.finish();

        TiQiaLoginActivity login = registerAndLogIn("ann@example.com", "secret1");
        // After registerAndLogIn, auto login is on again, the stored user is ann's address and the
        // login screen it returns is finishing.
        assertTrue(VariableManager.getInstance().isUserAutoLogin());
        assertEquals("ann@example.com", VariableManager.getInstance().getUserInfo().getEmail());
        assertTrue(login.isFinishing());

        // the account row now shows the nickname and opens the profile
        more = openMore();
        assertEquals("Tester", ((android.widget.TextView) more.findViewById(R.id.txtview_more_account_info)).getText().toString());
        click(more, R.id.linearlayout_more_my_account);
        ActivityUser user = (ActivityUser) openNext(ActivityUser.class);
        String profile = texts(user.getWindow().getDecorView());
        // The whole profile text is used as the assertion message, so a failure shows what the
        // screen held.
        assertTrue(profile, profile.contains("ann@example.com") && profile.contains("Tester"));
        // coins (sharing, top-up) are shown only in the paid packages: this one is not
        assertFalse(VariableManager.isIxtetroPackage());
        assertEquals(View.GONE, user.findViewById(R.id.rlayout_user_assets).getVisibility());
    }

    @Test
    public void aWrongPasswordIsRefusedAndAForgottenPasswordIsAnsweredForKnownAddressesOnly() throws Exception {
        registerAndLogIn("bob@example.com", "secret2");
        // Opened by explicit intent rather than through More; bob's address and a wrong password
        // are typed into its fields.
        TiQiaLoginActivity login = AppStartTest.open(TiQiaLoginActivity_.class, new Intent(RuntimeEnvironment.getApplication(), TiQiaLoginActivity_.class));
        type(login, R.id.editText_tiqia_login_email, "bob@example.com");
        type(login, R.id.editText_tiqia_login_password, "wrong99");
        click(login, R.id.btn_tiqia_login);
        // The wrong password must bring up the input-incorrect dialog, and its negative button
        // closes it before the next step.
        click(dialogSaying(string(R.string.TiQiaLoginActivity_notice_login_input_incorrect)), R.id.negativeButton);

        // forgotten password: the address the login screen holds goes to the server
        click(login, R.id.txtview_tiqia_login_forget_password);
        click(AccountJobsSupport.latestDialog(), R.id.positiveButton);
        click(dialogSaying(string(R.string.TiQiaLoginActivity_notice_retrieve_password_success)), R.id.negativeButton);

        // An address that was never registered gets the not-exist dialog instead, and the test
        // ends once that dialog is found.
        type(login, R.id.editText_tiqia_login_email, "nobody@example.com");
        click(login, R.id.txtview_tiqia_login_forget_password);
        click(AccountJobsSupport.latestDialog(), R.id.positiveButton);
        dialogSaying(string(R.string.TiQiaLoginActivity_notice_login_not_exist));
    }

    /** The choice of a dialog that says the word. */
    private static RadioButton choice(Dialog dialog, int word) {
        // Searches the dialog's view tree for a RadioButton whose text equals the resource string;
        // the assertNotNull turns a missing choice into a failure that names the word, rather than
        // a NullPointerException at the tap.
        RadioButton found = IrJobsSupport.find(dialog.getWindow().getDecorView(), RadioButton.class,
                b -> string(word).equals(b.getText().toString()));
        assertNotNull("a choice saying " + string(word), found);
        return found;
    }

    @Test
    public void aForgottenPasswordAsksTheServerWithTheSexChosen() throws Exception {
        registerAndLogIn("eve@example.com", "secret5");   // a man's account, the register screen's first choice
        VariableManager.getInstance().setUserAutoLogin(false);
        // A bundled remote is added and the app started, so the More screen is reached from the
        // main screen with Finger taps rather than by intent.
        SceneJobsSupport.addBundledRemote("1001");
        BaseRemoteActivity main = SceneJobsSupport.startApp();
        MoreActivity more = IrJobsTest.openMore(main);
        // Finger.scrollTo before each Finger.tap brings the view on screen first.
        Finger.scrollTo(more.findViewById(R.id.linearlayout_more_my_account));
        Finger.tap(more.findViewById(R.id.linearlayout_more_my_account));
        TiQiaLoginActivity login = (TiQiaLoginActivity) openNext(TiQiaLoginActivity_.class);
        type(login, R.id.editText_tiqia_login_email, "eve@example.com");

        // the server checks the sex given against the account's
        Finger.tap(login.findViewById(R.id.txtview_tiqia_login_forget_password));
        Dialog form = AccountJobsSupport.latestDialog();
        // The female choice disagrees with the man's account, so the server refuses with the
        // user-info-incorrect dialog, which is then closed.
        Finger.tap(choice(form, R.string.txt_sex_female));
        Finger.tap(form.findViewById(R.id.positiveButton));
        Finger.tap(dialogSaying(string(R.string.TiQiaLoginActivity_notice_retrieve_password_user_info_incorrect)).findViewById(R.id.negativeButton));

        // The form is opened again; tapping female and then male leaves male chosen, matching the
        // account, so the same address now gets the success dialog.
        Finger.tap(login.findViewById(R.id.txtview_tiqia_login_forget_password));
        form = AccountJobsSupport.latestDialog();
        Finger.tap(choice(form, R.string.txt_sex_female));
        Finger.tap(choice(form, R.string.txt_sex_male));
        Finger.tap(form.findViewById(R.id.positiveButton));
        dialogSaying(string(R.string.TiQiaLoginActivity_notice_retrieve_password_success));
    }

    @Test
    public void aPasswordChangedInTheProfileIsTheOneTheServerTakes() throws Exception {
        registerAndLogIn("cid@example.com", "secret3");
        ActivityUser user = AppStartTest.open(ActivityUser.class, new Intent(RuntimeEnvironment.getApplication(), ActivityUser.class));
        click(user, R.id.btn_user_password_edit);
        type(user, R.id.edittext_user_old_password, "secret3");
        type(user, R.id.edittext_user_new_password, "newpass3");
        click(user, R.id.btn_user_edit_done);
        // waitUntil polls until the password panel is GONE, which marks the change as done before
        // another account logs in.
        waitUntil("the profile to leave password editing", () -> user.findViewById(R.id.rlayout_user_edit_password).getVisibility() == View.GONE);
        registerAndLogIn("cy@example.com", "secret3"); // another account is the current one until cid logs in again

        // cid's old password, typed first, must now be refused by the server.
        TiQiaLoginActivity login = AppStartTest.open(TiQiaLoginActivity_.class, new Intent(RuntimeEnvironment.getApplication(), TiQiaLoginActivity_.class));
        type(login, R.id.editText_tiqia_login_email, "cid@example.com");
        type(login, R.id.editText_tiqia_login_password, "secret3");
        click(login, R.id.btn_tiqia_login);
        click(dialogSaying(string(R.string.TiQiaLoginActivity_notice_login_input_incorrect)), R.id.negativeButton);
        // Only the new password logs cid in, and the stored user switches back to cid's address.
        type(login, R.id.editText_tiqia_login_password, "newpass3");
        click(login, R.id.btn_tiqia_login);
        dialogSaying(string(R.string.TiQiaLoginActivity_notice_login_success));
        assertEquals("cid@example.com", VariableManager.getInstance().getUserInfo().getEmail());
    }

    @Test
    public void feedbackNeedsALoginAndItsTextReachesTheServer() throws Exception {
        // With auto login off, the feedback row does not open the form but starts the login screen
        // with where_going_after_login set; the -1 default makes a missing extra fail the
        // comparison with 10003.
        VariableManager.getInstance().setUserAutoLogin(false);
        MoreActivity more = openMore();
        click(more, R.id.linearlayout_more_suggestion);
        Intent toLogin = AppStartTest.nextStartedActivity(RuntimeEnvironment.getApplication());
        assertEquals(TiQiaLoginActivity_.class.getName(), toLogin.getComponent().getClassName());
        assertEquals(10003, toLogin.getIntExtra("where_going_after_login", -1));

        registerAndLogIn("dee@example.com", "secret4");
        // The same More screen is reused after logging in, and its feedback row now opens the
        // feedback form instead.
        click(more, R.id.linearlayout_more_suggestion);
        TiQiaCloudSuggestActivity suggest = (TiQiaCloudSuggestActivity) openNext(TiQiaCloudSuggestActivity_.class);
        type(suggest, R.id.edittext_tiqia_cloud_suggest_tittle, "Volume key");
        type(suggest, R.id.edittext_tiqia_cloud_suggest_details, "The volume key of my TV remote repeats too fast.");
        assertEquals("You can write 252 more characters.", suggest.inputingInfoText.getText().toString());
        // Position 2 of the kind spinner is selected, and the assertion below expects it to reach
        // the server as suggestType 3.
        suggest.kindSpinner.setSelection(2);
        click(suggest, R.id.btn_tiqia_cloud_suggest);
        dialogSaying(string(R.string.TiQiaCloudSuggestActivity_suggest_result_success));
        // Only the last entry of the server's received list, the one just sent, is checked; an
        // empty list would throw IndexOutOfBoundsException at get.
        List<JSONObject> received = StandInServer.suggestions();
        JSONObject last = received.get(received.size() - 1);
        assertEquals("Volume key", last.getString("tittle"));
        assertEquals("The volume key of my TV remote repeats too fast.", last.getString("details"));
        // userId must equal the id of the user logged in on the phone, tying the suggestion to
        // dee's account.
        assertEquals(VariableManager.getInstance().getUserInfo().getId(), last.getString("userId"));
        // "Other" is kind 3
        assertEquals(3, last.getIntValue("suggestType"));
    }

    /**
     * Returns the view's top edge within its window: getLocationInWindow fills x at index 0 and y
     * at index 1, so a smaller value means higher on screen.
     */
    private static int top(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at[1];
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theFeedbackFormFilledInByItsLabelsSendsTheSubjectAndTheText() throws Exception {
        registerAndLogIn("fay@example.com", "secret6");
        MoreActivity more = moreFromTheStart();
        Finger.scrollTo(more.findViewById(R.id.linearlayout_more_suggestion));
        Finger.tap(more.findViewById(R.id.linearlayout_more_suggestion));
        TiQiaCloudSuggestActivity suggest = (TiQiaCloudSuggestActivity) openNext(TiQiaCloudSuggestActivity_.class);
        ScreenDump.save(suggest, "account-26-feedback");
        View form = suggest.getWindow().getDecorView();
        // The fields are found by the words the screen shows for them, not by their ids, so the
        // test fails if a label no longer sits with its field; the subject must also sit above the
        // text.
        EditText subject = fieldLabelled(form, string(R.string.TiQiaCloudSuggestActivity_suggest_tittle_hint));
        EditText text = fieldLabelled(form, string(R.string.TiQiaCloudSuggestActivity_suggest_check_detail));
        assertTrue("the subject comes first", top(subject) < top(text));
        typeInto(subject, "Power key");
        typeInto(text, "The power key of my fan needs two presses.");
        Finger.scrollTo(suggest.findViewById(R.id.btn_tiqia_cloud_suggest));
        Finger.tap(suggest.findViewById(R.id.btn_tiqia_cloud_suggest));
        dialogSaying(string(R.string.TiQiaCloudSuggestActivity_suggest_result_success));
        List<JSONObject> received = StandInServer.suggestions();
        JSONObject last = received.get(received.size() - 1);
        // Only the subject and the text are checked here; the kind is left as the form starts.
        assertEquals("Power key", last.getString("tittle"));
        assertEquals("The power key of my fan needs two presses.", last.getString("details"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theLoginFormFilledInByItsLabelsLogsInWithAHiddenPassword() throws Exception {
        registerAndLogIn("gus@example.com", "secret7");
        // Auto login is switched off after registering, so the account row leads to the login
        // screen even though gus has an account.
        VariableManager.getInstance().setUserAutoLogin(false);
        MoreActivity more = moreFromTheStart();
        Finger.scrollTo(more.findViewById(R.id.linearlayout_more_my_account));
        Finger.tap(more.findViewById(R.id.linearlayout_more_my_account));
        TiQiaLoginActivity login = (TiQiaLoginActivity) openNext(TiQiaLoginActivity_.class);
        ScreenDump.save(login, "account-25-login");
        View form = login.getWindow().getDecorView();
        // The email and password fields are looked up by the two notice strings given as their
        // labels.
        EditText email = fieldLabelled(form, string(R.string.TiQiaLoginActivity_notice_login_email_null));
        EditText password = fieldLabelled(form, string(R.string.TiQiaLoginActivity_notice_login_password_null));
        // A PasswordTransformationMethod on the field is what shows the typed password as dots.
        assertTrue("the password is hidden", password.getTransformationMethod() instanceof PasswordTransformationMethod);
        typeInto(email, "gus@example.com");
        typeInto(password, "secret7");
        Finger.scrollTo(login.findViewById(R.id.btn_tiqia_login));
        Finger.tap(login.findViewById(R.id.btn_tiqia_login));
        dialogSaying(string(R.string.TiQiaLoginActivity_notice_login_success));
        assertTrue(VariableManager.getInstance().isUserAutoLogin());
    }

    @Test
    public void theRegisterScreensPasswordLengthWordsAreTheLengthsItTakesAndAKnownAddressIsToldInSentences() throws Exception {
        registerAndLogIn("hal@example.com", "secret8");
        TiQiaLoginActivity login = AppStartTest.open(TiQiaLoginActivity_.class, new Intent(RuntimeEnvironment.getApplication(), TiQiaLoginActivity_.class));
        // From a login screen opened by intent, the register link opens the register screen, where
        // hal's address is typed again with the three-letter password abc, too short for the
        // length check.
        Finger.tap(login.findViewById(R.id.txtview_tiqia_login_register));
        TiQiaRegistActivity register = (TiQiaRegistActivity) openNext(TiQiaRegistActivity_.class);
        type(register, R.id.editText_tiqia_register_email, "hal@example.com");
        type(register, R.id.editText_tiqia_register_nickName, "Hal");
        type(register, R.id.editText_tiqia_register_password, "abc");
        Finger.scrollTo(register.findViewById(R.id.btn_tiqia_register));
        Finger.tap(register.findViewById(R.id.btn_tiqia_register));
        // The toast must say the length message itself, and its text is kept to compare with later
        // toasts.
        String words = ShadowToast.getTextOfLatestToast();
        assertEquals(string(R.string.TiQiaRegistActivity_notice_register_password_length_incorrect), words);
        // the longest password the words allow passes the length check (the birthday is asked next), one more does not
        Matcher number = Pattern.compile("\\d+").matcher(words);
        int longest = 0;
        while (number.find()) {
            longest = Math.max(longest, Integer.parseInt(number.group()));
        }
        type(register, R.id.editText_tiqia_register_password, "abcdefghijklmnopqrstuvwxyz".substring(0, longest));
        Finger.tap(register.findViewById(R.id.btn_tiqia_register));
        // Passing the length check shows in the next toast being the birthday notice, since no
        // birthday has been picked yet.
        assertEquals(string(R.string.txt_register_user_birthday_notice), ShadowToast.getTextOfLatestToast());
        type(register, R.id.editText_tiqia_register_password, "abcdefghijklmnopqrstuvwxyz".substring(0, longest + 1));
        Finger.tap(register.findViewById(R.id.btn_tiqia_register));
        // One letter more brings back the same length message as the short password.
        assertEquals(words, ShadowToast.getTextOfLatestToast());

        // hal registered again: the address stands between two sentences
        type(register, R.id.editText_tiqia_register_password, "secret8");
        // The birthday button opens a dialog whose positive button takes its date, so the next
        // register tap gets past the birthday check and reaches the server.
        Finger.scrollTo(register.findViewById(R.id.imgbtn_register_user_select_birthday));
        Finger.tap(register.findViewById(R.id.imgbtn_register_user_select_birthday));
        Finger.tap(AccountJobsSupport.latestDialog().findViewById(R.id.positiveButton));
        Finger.scrollTo(register.findViewById(R.id.btn_tiqia_register));
        Finger.tap(register.findViewById(R.id.btn_tiqia_register));
        // The server's answer is found as the dialog that contains hal's address.
        Dialog known = dialogSaying("hal@example.com");
        String said = texts(known.getWindow().getDecorView());
        assertTrue(said, Pattern.compile("\\w: hal@example\\.com\\. \\p{Lu}").matcher(said).find());
    }

    /** Home pressed while logging in, then back: the answer closes the "logging in" spinner shown before. */
    @Test
    public void theLoginAnswerClosesItsSpinnerAfterTheScreenWasLeftAndReturnedTo() throws Exception {
        registerAndLogIn("ida@example.com", "secret9");
        // The ActivityController is kept, unlike the screens opened through open, so the test can
        // drive the screen's lifecycle itself.
        ActivityController<TiQiaLoginActivity_> screen = Robolectric.buildActivity(TiQiaLoginActivity_.class,
                new Intent(RuntimeEnvironment.getApplication(), TiQiaLoginActivity_.class)).setup();
        TiQiaLoginActivity login = screen.get();
        type(login, R.id.editText_tiqia_login_email, "ida@example.com");
        type(login, R.id.editText_tiqia_login_password, "secret9");
        // The button is clicked directly rather than through a tap helper, so the wait past 500 ms
        // happens here; the support's tap notes that the app's listeners drop a tap within 500 ms
        // of another.
        Thread.sleep(510);
        login.findViewById(R.id.btn_tiqia_login).performClick();
        // The spinner dialog is taken before the screen is left, so the same object is checked
        // after the return.
        Dialog spinner = login.loggingDialog;
        assertTrue(spinner.isShowing());
        // pause, stop, restart and resume act out pressing Home and coming back while the login
        // runs.
        screen.pause().stop().restart().resume();
        dialogSaying(string(R.string.TiQiaLoginActivity_notice_login_success));
        // Once the success dialog is found, the spinner shown before Home must be closed.
        assertFalse(spinner.isShowing());
    }
}
