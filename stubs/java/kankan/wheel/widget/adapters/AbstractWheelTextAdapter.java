// Small working replacement of the kankan android-wheel AbstractWheelTextAdapter: makes one item
// view per index for a WheelView, either inflated from the caller's layout (the text going into
// the TextView with the given id, or into the root if it is a TextView) or a centred TextView
// built in code, and puts getItemText(index) into it.
package kankan.wheel.widget.adapters;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public abstract class AbstractWheelTextAdapter {

    /** No layout / no text view id: the item is a TextView made in code, or the layout root. */
    public static final int NO_RESOURCE = 0;

    protected Context context;
    private int itemResource;
    private int itemTextResource;
    private int textSize = 24;

    protected AbstractWheelTextAdapter(Context context) {
        this(context, NO_RESOURCE, NO_RESOURCE);
    }

    protected AbstractWheelTextAdapter(Context context, int itemResource, int itemTextResource) {
        this.context = context;
        this.itemResource = itemResource;
        this.itemTextResource = itemTextResource;
    }

    public abstract int getItemsCount();

    protected abstract CharSequence getItemText(int index);

    public void setItemTextResource(int itemTextResource) {
        this.itemTextResource = itemTextResource;
    }

    /** Text size in sp of the items made in code. */
    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public View getItem(int index, View convertView, ViewGroup parent) {
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        View view = convertView;
        if (view == null) {
            if (itemResource == NO_RESOURCE) {
                TextView text = new TextView(context);
                text.setGravity(Gravity.CENTER);
                text.setTextColor(Color.parseColor("#333333"));
                text.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
                text.setLines(1);
                int pad = (int) (6 * context.getResources().getDisplayMetrics().density);
                text.setPadding(pad, pad, pad, pad);
                view = text;
            } else {
                view = LayoutInflater.from(context).inflate(itemResource, parent, false);
            }
        }
        TextView text = null;
        if (itemTextResource != NO_RESOURCE) {
            text = (TextView) view.findViewById(itemTextResource);
        } else if (view instanceof TextView) {
            text = (TextView) view;
        }
        if (text != null) {
            text.setText(getItemText(index));
        }
        return view;
    }
}
