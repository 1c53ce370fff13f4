package com.ixtetro.icontrol;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.ericaapps.remote.controlbj.R;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

/** Small steps the account, pay and settings job tests share: waiting for the app, reading its dialogs. */
final class AccountJobsSupport {

    private AccountJobsSupport() {
    }

    /** Runs the main looper until the condition holds (the services answer on worker threads). */
    static void waitUntil(String what, BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("waited in vain for " + what + " (last toast: " + ShadowToast.getTextOfLatestToast()
                + "; last dialog: " + (latestDialog() == null ? null : texts(latestDialog().getWindow().getDecorView()).replace('\n', '|')) + ")");
    }

    /** The texts of a view tree, one per line. */
    static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** A user's tap: the app drops a tap that follows another within 500 ms, so a moment passes first. */
    static void click(View view) throws InterruptedException {
        Thread.sleep(510);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(Activity activity, int id) throws InterruptedException {
        click(activity.findViewById(id));
    }

    static void click(Dialog dialog, int id) throws InterruptedException {
        click(dialog.findViewById(id));
    }

    static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Waits until a shown dialog says the given text, and returns it. */
    static Dialog dialogSaying(String text) throws InterruptedException {
        waitUntil("a dialog saying " + text, () -> latestDialog() != null && latestDialog().isShowing()
                && texts(latestDialog().getWindow().getDecorView()).contains(text));
        return latestDialog();
    }

    static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** The shown text field under root whose hint is the given label. */
    static EditText fieldLabelled(View root, String hint) {
        EditText field = IrJobsSupport.find(root, EditText.class, f -> f.isShown() && hint.equals(String.valueOf(f.getHint())));
        if (field == null) {
            throw new AssertionError("no field is labelled " + hint);
        }
        return field;
    }

    /** A person's typing: a finger taps the field into focus and the focused field takes the text. */
    static void typeInto(View field, String text) throws InterruptedException {
        Finger.scrollTo(field);
        Finger.tap(field);
        ((TextView) field.getRootView().findFocus()).setText(text);
    }

    /** The app's start to the main screen with a remote saved, then the More screen: the side menu's user icon. */
    static MoreActivity moreFromTheStart() throws Exception {
        IrJobsSupport.saveRemotes("1001");
        return moreFrom(IrJobsSupport.startToMainScreen());
    }

    /** From the main screen to More: the header's Menu opens the side menu, then its user icon. */
    static MoreActivity moreFrom(BaseRemoteActivity main) throws Exception {
        Finger.tap(main.findViewById(R.id.imgbtn_left));
        RemoteMenuJobsTest.slide(main);
        Finger.tap(main.findViewById(R.id.imgview_user_icon));
        return (MoreActivity) openNext(MoreActivity.class);
    }

    /** Opens the screen the app starts next. */
    static Activity openNext(Class<? extends Activity> expected) throws InterruptedException {
        Intent next = AppStartTest.nextStartedActivity(RuntimeEnvironment.getApplication());
        if (!expected.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("expected " + expected.getName() + " but the app started " + next.getComponent());
        }
        return AppStartTest.open(expected, next);
    }

    /** Registers through the register screen, then logs in through the login screen; returns the login screen. */
    static TiQiaLoginActivity registerAndLogIn(String email, String password) throws InterruptedException {
        TiQiaLoginActivity login = AppStartTest.open(TiQiaLoginActivity_.class, new Intent(RuntimeEnvironment.getApplication(), TiQiaLoginActivity_.class));
        click(login, R.id.txtview_tiqia_login_register);
        TiQiaRegistActivity register = (TiQiaRegistActivity) openNext(TiQiaRegistActivity_.class);
        type(register, R.id.editText_tiqia_register_email, email);
        type(register, R.id.editText_tiqia_register_nickName, "Tester");
        type(register, R.id.editText_tiqia_register_password, password);
        click(register, R.id.imgbtn_register_user_select_birthday);
        click(latestDialog(), R.id.positiveButton);
        click(register, R.id.btn_tiqia_register);
        waitUntil("the register screen to close", register::isFinishing);

        type(login, R.id.editText_tiqia_login_email, email);
        type(login, R.id.editText_tiqia_login_password, password);
        click(login, R.id.btn_tiqia_login);
        click(dialogSaying(string(R.string.TiQiaLoginActivity_notice_login_success)), R.id.positiveButton);
        return login;
    }
}
