package xin.vico.car.ui.base;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import xin.vico.car.widget.IXViewListener;
import xin.vico.car.widget.XListView;

/**
 * Base for a fragment whose list is an XListView. Every successful answer ends the list's running
 * refresh and load-more and stamps the refresh time, so subclasses call super in onPostSuccess.
 */
public abstract class BaseListFragment extends BasicFragment implements IXViewListener {

    public abstract XListView getXList();

    /**
     * Label for the list header, e.g. "最近更新 05-21 14:30".
     */
    protected String getTime() {
        return "最近更新 " + new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(new Date());
    }

    @Override
    protected void onPostSuccess(int postId, String result, Object obj) {
        super.onPostSuccess(postId, result, obj);
        if (getXList() != null) {
            getXList().stopRefresh();
            getXList().stopLoadMore();
            getXList().setRefreshTime(getTime());
        }
    }
}
