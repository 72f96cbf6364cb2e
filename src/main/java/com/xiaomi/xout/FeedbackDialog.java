/*
 * Shows a feedback dialog in which the user picks at most one reason from a list and may type a
 * note of up to 80 characters. onCreate sizes the window by orientation, wires the buttons and the
 * text counter, then builds one row per string in a resource array, keeping a parallel
 * FeedbackItem list whose order matches the row views. Tapping a row toggles that item and clears
 * the others, and the submit button follows the tapped item's new state. On submit, the listener
 * gets the chosen item's id and the note. On any other dismissal, it gets -1 and an empty string
 * after onFeedbackDismissed.
 */
package com.xiaomi.xout;

import app.resource.Layout;
import app.resource.Color2;
import app.resource.Drawable2;
import resource.Id;
import resource.Layouts;
import resource.Styles;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class FeedbackDialog extends Dialog implements View.OnClickListener,
        DialogInterface.OnDismissListener {

    /**
     * Kept from the constructor and used for resources and for creating row views; the rows are
     * built before the dialog is shown.
     */
    private Context context;

    private LinearLayout contentLayout;
    private Button cancelButton, submitButton;
    private EditText inputEditText;
    private TextView charCountView;
    /**
     * Must be set before show(), because onCreate runs inside show() and fires onFeedbackShown
     * only if a listener is already present.
     */
    private FeedbackListener listener = null;
    /**
     * Feedback codes paired with contentTexts by position; filled in loadFeedbackItems.
     */
    private int[] contentIds;
    private String[] contentTexts;

    /**
     * FeedbackItem entries in the same order as the rows in contentLayout, so index i here
     * describes child i there.
     */
    private List items = new ArrayList();
    /**
     * Caps the note; afterTextChanged trims longer input and the counter shows length/maxLength.
     */
    private int maxLength = 80;
    /**
     * Set just before dismiss() on submit, so onDismiss can tell a submit from a cancel.
     */
    private boolean submitted = false;
    public FeedbackDialog(Context context) {
        this(context, 0);
    }

    public FeedbackDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    /**
     * 更新选中状态
     */
    private void updateSelection(int index) {
        // Each row built by addFeedbackItem holds exactly one ImageView, so the toggle below runs
        // once per row; adding a second ImageView to a row would flip it again.
        for (int i = 0; i < contentLayout.getChildCount(); i++) {
            View child = contentLayout.getChildAt(i);
            FeedbackItem item = (FeedbackItem) items.get(i);
            // 找到选中图标并更新
            if (child instanceof ViewGroup) {
                ViewGroup layout = (ViewGroup) child;
                for (int j = 0; j < layout.getChildCount(); j++) {
                    View view = layout.getChildAt(j);
                    if (view instanceof ImageView) {
                        ImageView icon = (ImageView) view;
                        // Example: tapping row 2 twice selects it and enables submit, then
                        // deselects it and disables submit; any other row is cleared on each pass.
                        if (i == index) {
                            item.selected = !item.selected;
                            submitButton.setEnabled(item.selected);
                        } else {
                            item.selected = false;
                        }
                        icon.setImageResource(item.selected ? Drawable2.selected_icon : Drawable2.unselected_icon);
                    }
                }
            }
        }
    }

    /**
     * 创建 RelativeLayout 结构的 Feedback Item
     */
    private void addFeedbackItem(String content, final int index) {
        // 创建 RelativeLayout
        RelativeLayout itemLayout = new RelativeLayout(this.context);
        // Gives each row a distinct id; clicks are routed by the captured index, not by this id.
        itemLayout.setId(View.generateViewId()); // 动态生成唯一 ID
        itemLayout.setLayoutParams(new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        itemLayout.setPadding(0, dpToPx(16), 0, dpToPx( 16));
        itemLayout.setGravity(Gravity.CENTER_VERTICAL);

        // 添加点击事件
        itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // index is the row's position when it was added, which matches its slot in items.
                updateSelection(index);
            }
        });

        // 内容 TextView（左侧）
        TextView contentView = new TextView(this.context);
        RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Keeps long text from running under the 24dp icon that is aligned to the row's end;
        // longer text is cut to one line with an ellipsis.
        contentParams.setMarginEnd(dpToPx( 72)); // 预留图标空间
        contentView.setLayoutParams(contentParams);
        contentView.setText(content);
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
        contentView.setTextColor(ContextCompat.getColor(this.context, Color2.feedback_title_color));
        contentView.setMaxLines(1);
        contentView.setEllipsize(TextUtils.TruncateAt.END);

        itemLayout.addView(contentView);

        // 选中图标 ImageView（对齐父容器末端）
        ImageView selectedIcon = new ImageView(this.context);
        RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(dpToPx( 24), dpToPx( 24));
        iconParams.addRule(RelativeLayout.ALIGN_PARENT_END); // 对齐父容器末端
        selectedIcon.setLayoutParams(iconParams);
        selectedIcon.setImageResource(Drawable2.unselected_icon);
        selectedIcon.setScaleType(ImageView.ScaleType.FIT_XY);

        itemLayout.addView(selectedIcon);

        // 添加到容器
        contentLayout.addView(itemLayout);
    }

    /**
     * 加载反馈列表数据
     */
    private void loadFeedbackItems() {
        contentTexts =  context.getResources().getStringArray(Layout.feedback_content);
        // Texts past the sixth keep the default id 0, because the guard below skips them.
        contentIds = new int[]{11, 12, 14, 17, 18, 16};

        // Both items and the row views are appended in this loop, which keeps the index alignment
        // that updateSelection relies on.
        for(int i = 0; i < contentTexts.length; i++) {
            FeedbackItem item = new FeedbackItem();
            item.text = contentTexts[i];
            if (i < contentIds.length) {
                item.id = contentIds[i];
            }
            item.selected = false;

            items.add(item);
            addFeedbackItem(item.text, i);
        }
        // Runs inside onCreate, so it fires on the first show() only.
        if (this.listener != null) {
            this.listener.onFeedbackShown();
        }
        // Registered here and not in the constructor, so the dismiss callbacks exist only once the
        // dialog has been created.
        this.setOnDismissListener(this);
    }

    /**
     * 初始化视图和事件
     */
    private void initViews() {
        // These views must be found before loadFeedbackItems, which adds rows to contentLayout and
        // toggles submitButton.
        contentLayout = findViewById(Id.selected_content_layout);
        cancelButton = findViewById(Id.dialog_cancle_btn);
        submitButton = findViewById(Id.dialog_submit_btn);
        inputEditText = findViewById(Id.input_et);
        charCountView = findViewById(Id.char_tv);

        cancelButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        // Submit stays disabled until a row is selected in updateSelection.
        submitButton.setEnabled(false);

        // 初始化字数统计
        charCountView.setText(inputEditText.getText().length() + "/" + maxLength);

        // 文本输入监听（限制80字符）
        inputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // 不需要实现
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 不需要实现
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Example: pasting 85 characters deletes indexes 80 to 84, leaving 80, and the
                // counter shows "80/80". setText re-enters this watcher with a length within the
                // cap, so no further trimming happens.
                if (s.length() > maxLength) {
                    s.delete(maxLength, s.length());
                    inputEditText.setText(s);
                    // Moves the cursor to the end, because setText would otherwise reset it.
                    inputEditText.setSelection(s.length());
                }
                charCountView.setText(s.length() + "/" + maxLength);
            }
        });
    }

    /**
     * 设置Window属性（布局、动画、透明）
     */
    private void setupWindow() {
        Window window = getWindow();
        if (window == null) {
            return;
        }
        // Only a fallback; updateWindowLayout then overrides the size for landscape and portrait.
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setWindowAnimations(Styles.dialogAnimation);
        window.getDecorView().setPadding(0, 0, 0, 0);

        updateWindowLayout();
    }

    /**
     * 动态调整布局（横竖屏切换）
     */
    public void updateWindowLayout() {
        Window window = getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams params = window.getAttributes();
        int orientation = context.getResources().getConfiguration().orientation;

        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            params.gravity = Gravity.CENTER_HORIZONTAL;
            // A fixed 392dp column, centered and full height, in landscape; in portrait a
            // full-width sheet at the bottom.
            params.width = dpToPx( 392);
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            params.gravity = Gravity.BOTTOM;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        }
        window.setAttributes(params);
    }

    /**
     * dp 转 px 工具
     */
    public int dpToPx(float dp) {
        // The cast truncates toward zero. Example: 16dp at density 2.75 is 44.0, which gives 44px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, this.context.getResources().getDisplayMetrics());
    }

    public void setListener(FeedbackListener listener) {
        this.listener = listener;
    }

    public interface FeedbackListener {

        void onFeedbackShown();

        void onFeedbackSubmitted(int feedback, String input);

        void onFeedbackDismissed();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == Id.dialog_cancle_btn) {
            dismiss();
        } else if (id == Id.dialog_submit_btn) {
            if (this.listener != null) {
                // At most one item is selected after updateSelection, so at most one callback
                // fires. With nothing selected, submit is disabled and cannot be clicked.
                for (int i=0; i<this.items.size(); i++) {
                    FeedbackItem item = (FeedbackItem) this.items.get(i);
                    if (item.selected) {
                        this.listener.onFeedbackSubmitted(item.id, inputEditText.getText().toString());
                    }
                }
            }
            // Must be set before dismiss(), because onDismiss runs from it and would otherwise
            // also report -1.
            submitted = true;
            dismiss();
        }
    }

    class FeedbackItem {
        String text;
        int id;
        boolean selected;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Layouts.dialog_feedback_layout);

        setupWindow();
        initViews();
        loadFeedbackItems();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (listener == null) {
            return;
        }
        this.listener.onFeedbackDismissed();
        if (!submitted) {
            this.listener.onFeedbackSubmitted(-1, "");
        }
    }
}
