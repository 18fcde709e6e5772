package com.bridara.worker.tools;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.bridara.worker.R;
import com.bridara.worker.bean.OrderListBean;
import com.bridara.worker.widgets.dialog.SweetAlertDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Taps, lookups and waits that several screen tests share. */
public final class Ui {
    private Ui() {
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    public static View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View hit = find(((ViewGroup) v).getChildAt(i), text);
                if (hit != null) return hit;
            }
        }
        return null;
    }

    /** Taps a view and opens the screen it starts. */
    public static <T extends Activity> T next(Activity from, int viewId, Class<T> cls) {
        from.findViewById(viewId).performClick();
        return Screens.start(cls, started(cls));
    }

    /** The last started intent for this screen. */
    public static Intent started(Class<? extends Activity> cls) {
        Intent[] found = {null};
        UiWait.until(() -> {
            for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null && cls.getName().equals(i.getComponent().getClassName())) found[0] = i;
            }
            return found[0] != null;
        }, 5000);
        assertNotNull("no start of " + cls.getSimpleName(), found[0]);
        return found[0];
    }

    /** Taps the positive button of the dialog on top. */
    public static void confirm() {
        UiWait.until(() -> {
            Dialog shown = ShadowDialog.getLatestDialog();
            return shown != null && shown.isShowing()
                    && (shown instanceof AlertDialog || shown instanceof android.support.v7.app.AlertDialog);
        }, 5000);
        Dialog d = ShadowDialog.getLatestDialog();
        if (d instanceof android.support.v7.app.AlertDialog) {
            ((android.support.v7.app.AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        } else {
            ((android.app.AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        UiWait.until(() -> false, 100);
    }

    /** Runs the looper until no loading dialog of the app's requests is showing on a (while a is open): its replies are in. */
    public static void awaitReplies(Activity a) {
        UiWait.until(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d instanceof SweetAlertDialog && d.isShowing() && owner(d) == a && !a.isFinishing()) return false;
            }
            return true;
        }, 10000);
    }

    private static Context owner(Dialog d) {
        Context c = d.getContext();
        while (c instanceof ContextWrapper && !(c instanceof Activity)) c = ((ContextWrapper) c).getBaseContext();
        return c;
    }

    /** Waits for the list to show the row at this adapter position and returns it. */
    public static View row(RecyclerView list, int position) {
        assertTrue("row " + position, UiWait.until(() -> {
            list.scrollToPosition(position);
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
            list.layout(0, 0, 1080, list.getMeasuredHeight());
            return list.findViewHolderForAdapterPosition(position) != null;
        }, 5000));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    public static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    public static boolean tapText(View v, String label) {
        if (v instanceof TextView && label.equals(((TextView) v).getText().toString()) && v.hasOnClickListeners()) {
            v.performClick();
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (tapText(((ViewGroup) v).getChildAt(i), label)) return true;
            }
        }
        return false;
    }

    /** Taps the row of a list that shows text. */
    public static void tapRow(RecyclerView list, String text) {
        layOut(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (findText(list.getChildAt(i), text) != null) {
                list.getChildAt(i).performClick();
                UiWait.until(() -> false, 100);
                return;
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    /** Lays a list out tall enough for all its rows (the test screen is small). */
    public static void layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
    }

    public static View findText(View v, String text) {
        if (v instanceof RecyclerView) layOut((RecyclerView) v);
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View hit = findText(((ViewGroup) v).getChildAt(i), text);
                if (hit != null) return hit;
            }
        }
        return null;
    }

    /** A tap, then the main thread runs what it queued (clicks are debounced until then). */
    public static void click(View v) {
        v.performClick();
        UiWait.until(() -> false, 50);
    }

    /** The next screen opened from there that is the given one; other screens (such as a home screen
     * opened by a login screen left from an earlier test) are passed over. */
    public static Intent opened(Activity from, Class<?> screen) {
        for (Intent i = shadowOf(from).getNextStartedActivity(); i != null; i = shadowOf(from).getNextStartedActivity()) {
            if (screen.getName().equals(i.getComponent().getClassName())) return i;
        }
        return null;
    }

    public static List<String> orderIds(RecyclerView list) {
        List<String> ids = new ArrayList<>();
        for (Object row : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            ids.add(((OrderListBean.ListBean) row).getId());
        }
        return ids;
    }

    /** Picks {@code count} new photo files through the grid's add cell and the gallery, as a user does. */
    public static void addPhotos(Activity screen, GridView grid, int count) throws Exception {
        ArrayList<String> paths = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            File photo = new File(screen.getCacheDir(), "photo-" + i + "-" + System.nanoTime() + ".jpg");
            try (FileOutputStream out = new FileOutputStream(photo)) {
                out.write(("photo " + i + " " + photo.getName()).getBytes("UTF-8"));
            }
            paths.add(photo.getAbsolutePath());
        }
        View add = grid.getAdapter().getView(grid.getAdapter().getCount() - 1, null, grid);
        add.findViewById(R.id.itemImage).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.photo_choose_dialog_pick).performClick();
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("photo_list", paths));
    }
}
