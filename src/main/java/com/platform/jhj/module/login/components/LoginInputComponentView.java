/*
 * A horizontal input row inflated from a layout, with a label, a clearable edit field, an optional
 * eye button that switches password masking, and an optional SMS-code button. The two constructors
 * that take an AttributeSet call initAttributes, which copies the XML attributes, inflates the
 * layout, finds the children and decides which buttons show. Callers then read and write the text,
 * set the input type, and hook the SMS button to a LoginService with bindSmsService.
 */
package com.platform.jhj.module.login.components;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutCompat;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.platform.jhj.module.login.LoginService;
import com.platform.jhj.module.login.R;
import com.platform.jhj.view.ClearEditText;

/**
 * 自定义输入控件 带标签 清除 密码切换 获取验证码 功能
 */
public class LoginInputComponentView extends LinearLayoutCompat implements View.OnClickListener {
    /**
     * Label text and hint come from XML, are applied once in initAttributes, and may be null when
     * the attribute is absent.
     */
    private String label;
    private String inputHint;
    private boolean eyeBtnEnable;
    private Drawable eyeBtnDrawable;
    private TextView labelView;
    private ClearEditText inputView;
    private TextView eyeButton;
    /**
     * Shown only when the smsBtnEnable attribute is true; bindSmsService supplies its service and
     * click listener.
     */
    private LoginSmsCodeComponentView smsCodeView;


    public LoginInputComponentView(Context context) {
        super(context);
    }

    public LoginInputComponentView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public LoginInputComponentView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    //读取view配置
    private void initAttributes(Context context, @Nullable AttributeSet attrs){
        final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LoginInputComponentView);
        label = typedArray.getString(R.styleable.LoginInputComponentView_label);
        inputHint = typedArray.getString(R.styleable.LoginInputComponentView_inputHint);
        eyeBtnEnable = typedArray.getBoolean(R.styleable.LoginInputComponentView_eyeBtnEnable, false);
        eyeBtnDrawable = typedArray.getDrawable(R.styleable.LoginInputComponentView_eyeBtnDrawable);
        boolean smsBtnEnable = typedArray.getBoolean(R.styleable.LoginInputComponentView_smsBtnEnable, false);
        // Recycled only after every value has been copied out, because a recycled TypedArray must
        // not be read again.
        typedArray.recycle();

        // Inflating with this view as parent attaches the layout's children directly to it, and
        // must happen before the findViewById calls below.
        LayoutInflater.from(getContext()).inflate(R.layout.login_component_inputview, this);
        setOrientation(HORIZONTAL);
        labelView = ((TextView) findViewById(R.id.labelview));
        inputView = ((ClearEditText) findViewById(R.id.inputview));
        eyeButton = ((TextView) findViewById(R.id.eyebtn));
        smsCodeView = ((LoginSmsCodeComponentView) findViewById(R.id.verify_code_btn));
        // This view is the eye button's listener, and onClick dispatches on the view id.
        eyeButton.setOnClickListener(this);

        // 是否显示眼睛按钮
        if (eyeBtnEnable) {
            eyeButton.setVisibility(View.VISIBLE);
        } else {
            eyeButton.setVisibility(View.GONE);
        }
        // 是否显示发送验证码按钮
        if (smsBtnEnable) {
            smsCodeView.setVisibility(View.VISIBLE);
        } else {
            smsCodeView.setVisibility(View.GONE);
        }

        // Without an eyeBtnDrawable attribute the background from the layout stays.
        if (eyeBtnDrawable != null)
            eyeButton.setBackground(eyeBtnDrawable);

        labelView.setText(label);
        inputView.setHint(inputHint);
    }


    public String getInputViewText() {
        return inputView.getEditableText().toString();
    }

    public void setInputViewText(String text) {
        inputView.setText(text);
    }

    public void setInputType(int inputType) {
        inputView.setInputType(inputType);
    }

    /**
     * The SMS button has no click handling of its own, so a code is sent only if the given
     * listener calls requestSmsCode.
     */
    public void bindSmsService(LoginService loginService, OnClickListener listener) {
        smsCodeView.setLoginService(loginService);
        smsCodeView.setOnClickListener(listener);
    }

    /**
     * The eye button's selected state doubles as the visibility flag, and it starts unselected.
     * The first click shows plain text and selects the button, and the second click masks the text
     * again and clears the selection.
     */
    private void togglePasswordVisibility() {
        if (!eyeButton.isSelected()) {
            inputView.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            eyeButton.setSelected(true);
        } else {
            inputView.setTransformationMethod(PasswordTransformationMethod.getInstance());
            eyeButton.setSelected(false);
        }
    }

    @Override
    public void onClick(View view) {
        // Only the eye button is routed here; clicks on any other id are ignored.
        int id = view.getId();
        if (id == R.id.eyebtn) {
            togglePasswordVisibility();
        }
    }
}
