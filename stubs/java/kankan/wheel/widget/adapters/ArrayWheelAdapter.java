// Small working replacement of the kankan android-wheel ArrayWheelAdapter: a text adapter over an
// array, showing each element's toString().
package kankan.wheel.widget.adapters;

import android.content.Context;

public class ArrayWheelAdapter<T> extends AbstractWheelTextAdapter {

    private T[] items;

    public ArrayWheelAdapter(Context context, T[] items) {
        super(context);
        this.items = items;
    }

    @Override
    public int getItemsCount() {
        return items == null ? 0 : items.length;
    }

    @Override
    protected CharSequence getItemText(int index) {
        T item = items[index];
        return item == null ? "" : item.toString();
    }
}
