/*
 * Abstract RelativeLayout base that holds a fixed table of drawable resource IDs and declares
 * hooks for subclasses: one that takes an InnerNaviInfo and several that take boolean flags. The
 * concrete overloads a(int), a() and b(boolean) do nothing or return null, so a subclass overrides
 * only the ones it needs.
 */
package com.amap.api.col.n3;

import android.content.Context;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.amap.api.navi.model.InnerNaviInfo;
import com.baidu.ocr.ui.R;

public abstract class ll extends RelativeLayout {

    /**
     * Seventeen drawable IDs, read by subclasses by index; the first two slots hold the same
     * resource, so two indices give one drawable.
     */
    protected int[] a = {
            R.drawable.abc_seekbar_track_material,
            R.drawable.abc_seekbar_track_material,
            com.bridara.worker.R.drawable.chat_skills_border,
            com.bridara.worker.R.drawable.chat_unselect,
            com.bridara.worker.R.drawable.checkbox_select,
            com.bridara.worker.R.drawable.checkbox_unselect,
            com.bridara.worker.R.drawable.checked_bg,
            com.bridara.worker.R.drawable.chooselinkman_border,
            com.bridara.worker.R.drawable.circle_darkgray,
            com.bridara.worker.R.drawable.circle_gray,
            com.bridara.worker.R.drawable.channel_leftblock,
            com.bridara.worker.R.drawable.channel_rightblock,
            com.bridara.worker.R.drawable.chanp_xx,
            com.bridara.worker.R.drawable.chat,
            com.bridara.worker.R.drawable.chat_border,
            com.bridara.worker.R.drawable.chat_customer,
            com.bridara.worker.R.drawable.chat_select
    };

    public ll(Context context) {
        // A null AttributeSet means no XML attributes apply, so this constructor suits views built
        // in code.
        super(context, null);
    }


    public abstract void a(InnerNaviInfo naviInfo);

    public void a(int value) {
    }

    /**
     * The base returns null, so a caller must handle null unless a subclass overrides this.
     */
    public Button a() {
        return null;
    }

    public abstract void a(boolean flag);

    public abstract void b();


    public abstract void c(boolean flag);

    public void b(boolean flag) {
    }
}
