/*
 * Shows one message in full. initData fetches it by the id intent extra, and if its content is
 * non-empty, showMsgInfo sets the header title and renders the content as HTML. Each link span in
 * the rendered text is swapped for a ClickableSpan that opens only http or https URLs in the
 * in-app web screen, passing along the message's business type. A failed or errored request shows
 * a toast.
 */
package com.platform.jhj.featrue.msg;

import android.databinding.DataBindingUtil;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import com.platform.jhi.api.bean.platform.base.v2.BaseResponseV2;
import com.platform.jhi.api.bean.platform.jhj.MsgPageInfo;
import com.platform.jhi.api.callbacks.BaseV2ResponseCallback;
import com.platform.jhi.api.service.HomeApi;
import com.platform.jhj.R;
import com.platform.jhj.activity.BaseActivity;
import com.platform.jhj.base.service.ServiceLocator;
import com.platform.jhj.base.utils.StringUtils;
import com.platform.jhj.base.utils.ToastUtils;
import com.platform.jhj.databinding.ActivityMsgDetailsBinding;
import com.platform.jhj.util.WebUtil;

public class MsgDetailsActivity extends BaseActivity {

	// -------------------------------------------------------------------------
	// Fields
	// -------------------------------------------------------------------------
	private ActivityMsgDetailsBinding binding;
	/**
	 * Passed along with any opened link; it stays null until a detail with content has loaded.
	 */
	private String businessType;
	/**
	 * Holds the most recently tapped link and is overwritten on each tap.
	 */
	private String currentUrl;

	// -------------------------------------------------------------------------
	// Override
	// -------------------------------------------------------------------------
	@Override public void initContentView() {
		binding = DataBindingUtil.setContentView(this, R.layout.activity_msg_details);

	}

	@Override public void initView() {
		binding.headView.setTitle("消息内容", true, false);
		binding.headView.setOnRightButtonClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
			}
		});

	}

	@Override public void initData() {
		// The id extra is supplied by MsgFragment's row click; a service instance is created for
		// this call.
		ServiceLocator
				.getInstance().create(HomeApi.class)
				.getMsgDetail(getIntent().getStringExtra("id"))
				.enqueue(new BaseV2ResponseCallback<MsgPageInfo.MsgInfo>() {
					@Override public void onSuccess(BaseResponseV2<MsgPageInfo.MsgInfo> response) {

						// An empty content body leaves the screen with its initial title and no
						// text.
						if(!StringUtils.isEmpty(response.body.content.content)){
							showMsgInfo(response);
						}

					}
					@Override public void onFailure(int status,BaseResponseV2<MsgPageInfo.MsgInfo> response) {
						ToastUtils.show(MsgDetailsActivity.this,"获取内容失败");
					}
					@Override public void onError(Throwable t) {
						ToastUtils.show(MsgDetailsActivity.this,"获取内容失败");
					}
				});
	}

	@Override public void initOnClick(View view) {

	}

	private void showMsgInfo(BaseResponseV2<MsgPageInfo.MsgInfo> response) {
		// Replaces the initial header title with the message subject.
		binding.headView.setTitle(response.body.content.subject, true, false);
		String content = response.body.content.content;
		// Kept in a field because the link handlers read it when tapped, not when they are
		// created.
		businessType = response.body.content.businessType;
		setHtmlText(binding.contentView,content);
	}

	/**
	 * 设置点击事件
	 */
	protected void replaceLinkSpan(SpannableStringBuilder builder, final URLSpan urlSpan) {
		// The replacement reuses the URLSpan's exact range and flags, so the same text stays
		// linked with the same span behavior.
		int start = builder.getSpanStart(urlSpan);
		int end = builder.getSpanEnd(urlSpan);
		int flags = builder.getSpanFlags(urlSpan);
		ClickableSpan clickableSpan = new ClickableSpan() {
			@Override public void onClick(View widget) {
				currentUrl = urlSpan.getURL();
				// Links with other schemes or relative paths do nothing when tapped.
				if(!StringUtils.isEmpty(currentUrl)) {
					if(currentUrl.startsWith("http://") || currentUrl.startsWith("https://")) {
						WebUtil.openWebActivity(MsgDetailsActivity.this, currentUrl,businessType);
					}
				}
			}

		};
		builder.setSpan(clickableSpan, start, end, flags);
		// Removing the original leaves only the custom span on that text, so a tap does not also
		// trigger the URLSpan's own click.
		builder.removeSpan(urlSpan);
	}

	protected void setHtmlText(TextView textView, String content) {
		Spanned spanned = Html.fromHtml(content);
		SpannableStringBuilder builder = new SpannableStringBuilder(spanned);
		// Spans are collected into an array first because replaceLinkSpan edits the builder's
		// spans while the loop runs.
		URLSpan[] urlSpans = builder.getSpans(0, spanned.length(), URLSpan.class);
		for (URLSpan urlSpan : urlSpans) {
			replaceLinkSpan(builder, urlSpan);
		}
		textView.setText(builder);
		// LinkMovementMethod routes taps to the ClickableSpans; without it the links do not
		// respond.
		textView.setMovementMethod(LinkMovementMethod.getInstance());
	}

}
