package com.evdeno.tyhj.Utils;

import android.content.Context;

import com.evdeno.tyhj.View.LockPatternView;

import java.util.ArrayList;

/**
 * 贷款模块的手势锁, 与 ShpUtils 中的手势密码是同一个
 */
public class LockPatternUtils {
    private Context context;

    public LockPatternUtils(Context context) {
        this.context = context;
    }

    public boolean savedPatternExists() {
        return ShpUtils.getLockPattern(context).size() > 0;
    }

    public void clearLock() {
        ShpUtils.setLockPattern(context, new ArrayList<LockPatternView.Cell>());
    }
}
