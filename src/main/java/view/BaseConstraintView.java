package view;

import ui.ViewContract;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * 基类 View（继承 ConstraintLayout），实现 {@link ViewContract}。
 */
public abstract class BaseConstraintView extends ConstraintLayout implements ViewContract {

    /**
     * 默认值。
     */
    public static final int DEFAULT_VALUE = 0;

    /**
     * 保护构造函数，禁止直接实例化。
     */
    protected BaseConstraintView(Context context, AttributeSet attrs) {
        // Subclasses pass their Context and attribute set (null when built in code) on to
        // ConstraintLayout.
        super(context, attrs);
    }

}
