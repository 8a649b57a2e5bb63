package lt.ahhledu.com;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

/** Test helpers: wait for the app's background work, pull a refresh layout, follow a started screen. */
final class Screens {
    private Screens() {
    }

    static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the app");
            }
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        ShadowLooper.idleMainLooper();
    }

    /** Lays the view out on a 480x800 screen, as a frame would. */
    static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 800);
    }

    /** The texts that the view and its shown children show, one a line. */
    static String texts(View view) {
        layout(view.getRootView());
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** The shown TextView whose text is the given one. */
    static TextView withText(View view, String text) {
        if (view == view.getRootView()) {
            layout(view);
        }
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Signs in through the sign-in screen, as a user would. */
    static void signIn(Activity from, String login, String password) {
        com.quareto.sociax.t4.android.login.ActivityLogin.start(from);
        Activity screen = started(from, com.quareto.sociax.t4.android.login.ActivityLogin.class);
        ((android.widget.EditText) screen.findViewById(R.id.et_login)).setText(login);
        ((android.widget.EditText) screen.findViewById(R.id.et_password)).setText(password);
        screen.findViewById(R.id.btn_login).performClick();
        waitFor(screen::isFinishing);
    }

    /** Drags a finger down (refresh) or up (load more) across the view, its content scrolled to that end first. */
    static void pull(View view, boolean down) {
        View content = ((ViewGroup) view).getChildAt(0);
        for (int i = 0; i < 5 && content.canScrollVertically(down ? -1 : 1); i++) {
            if (content instanceof android.support.v7.widget.RecyclerView) {
                android.support.v7.widget.RecyclerView list = (android.support.v7.widget.RecyclerView) content;
                list.scrollToPosition(down ? 0 : list.getAdapter().getItemCount() - 1);
            } else if (content instanceof android.widget.AbsListView) {
                android.widget.AbsListView list = (android.widget.AbsListView) content;
                list.setSelection(down ? 0 : list.getCount() - 1);
            }
            layout(view.getRootView());
        }
        long now = SystemClock.uptimeMillis();
        float from = down ? 100 : 500;
        float to = down ? 500 : 100;
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 50, from, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, 50, (from + to) / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_MOVE, 50, to, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 30, MotionEvent.ACTION_UP, 50, to, 0));
    }

    /** Drags a finger from right to left across the view. */
    static void swipeLeft(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 400, 20, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, 250, 20, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_MOVE, 100, 20, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 30, MotionEvent.ACTION_UP, 100, 20, 0));
    }

    /** Opens, as Android would, the screen that the activity started last; it must be of the given class. */
    static <T extends Activity> T started(Activity from, Class<T> type) {
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " to be started, got " + intent);
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The intent that the app last started a service of the given class with, others passed over. */
    static Intent startedService(Class<?> type) {
        Intent intent;
        do {
            intent = Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedService();
        } while (intent != null && !type.getName().equals(intent.getComponent().getClassName()));
        if (intent == null) {
            throw new AssertionError("expected " + type.getSimpleName() + " to be started");
        }
        return intent;
    }
}
