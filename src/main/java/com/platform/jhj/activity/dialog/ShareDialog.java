/*
 * Presents a bottom-sheet share picker whose grid lists only the platforms named in the share
 * data, and sends a tap to ShareSDK or to the clipboard. ShareAdapter turns 1-based platform codes
 * into title and icon cells; ShareDialog builds the sheet, sizes the grid to one row and installs
 * a click listener chosen by the kind of share data. dispatchShare maps codes 1 to 4 to shareTo
 * and copies the URL for any other code. URLs ending in recommendCode= get the current user's
 * mobile appended on click.
 */
package com.platform.jhj.activity.dialog;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.databinding.DataBindingUtil;
import android.support.design.widget.BottomSheetDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.platform.jhi.api.bean.platform.jhj.User;
import com.platform.jhj.R;
import com.platform.jhj.base.utils.ToastUtils;
import com.platform.jhj.bean.DataCenter;
import com.platform.jhj.bean.ShareArrayInfo;
import com.platform.jhj.bean.ShareInfo;
import com.platform.jhj.image.BitmapRequest;
import com.platform.jhj.databinding.FinalShareDialogLayoutBinding;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Grid adapter for share targets; each item keeps the platform code it was built from, so a click
 * can be mapped back to a target.
 */
final class ShareAdapter extends BaseAdapter {

    /**
     * Icons are indexed by code minus one, in step with the shareitem string array; codes must lie
     * from 1 to 5 or the lookup goes out of bounds.
     */
    private final int[] iconResIds = new int[]{
            R.drawable.jhj_share_product__logo_wechat,
            R.drawable.jhj_share_product__logo_wechatcomment,
            R.drawable.jhj_share_product__logo_qq,
            R.drawable.jhj_share_product__logo_sina,
            R.drawable.jhj_share_file
    };

    private LayoutInflater inflater;
    private ArrayList<ShareItem> items;

    /**
     * Items follow the order of shareType: codes {3, 1} yield titles[2] with iconResIds[2], then
     * titles[0] with iconResIds[0]; duplicate codes give duplicate cells.
     */
    public ShareAdapter(Activity context, int... shareType) {
        inflater = context.getLayoutInflater();
        String[] titles = context.getResources().getStringArray(
                R.array.shareitem);
        final int size = shareType.length;
        items = new ArrayList<ShareItem>(size);
        for (int i = 0; i < size; i++) {
            addItem(titles[shareType[i] - 1], iconResIds[shareType[i] - 1], shareType[i]);

        }
    }


    private void addItem(String title, int iconResId, int type) {
        ShareItem item = new ShareItem(title, iconResId, type);
        items.add(item);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return getShareItem(position);
    }

    public ShareItem getShareItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every item reports id 0; clicks are resolved by position through getShareItem instead.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Reuses the recycled row's holder when one is passed in, so inflation and view lookup
        // happen only for new rows.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.final_share_item_layout, parent, false);
            holder.label = (TextView) convertView.findViewById(R.id.item);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        ShareItem item = getShareItem(position);
        // Places the icon above the label text, relative to layout direction.
        holder.label.setCompoundDrawablesRelativeWithIntrinsicBounds(0,item.iconRes,0, 0);
        holder.label.setText(item.title);

        return convertView;
    }

    final class ShareItem {
        public String title;
        public int iconRes;
        public int type;

        public ShareItem(String title, int iconRes, int type) {
            this.title = title;
            this.iconRes = iconRes;
            this.type = type;
        }
    }

    class ViewHolder {
        public TextView label;
    }

}

/**
 * Owns the sheet and binding for one share action; the adapter and click listener need the binding
 * created in initSheet, so each constructor calls initSheet first.
 */
public final class ShareDialog {
    private Activity activity;
    private BottomSheetDialog sheet;
    private FinalShareDialogLayoutBinding binding;
    private ShareAdapter adapter;

    public ShareDialog(Activity activity,ShareInfo shareInfo){
       initSheet(activity);
        adapter = new ShareAdapter(activity, shareInfo.platform);
        binding.shareItemView.setAdapter(adapter);
        // One column per platform keeps all targets on a single row.
        binding.shareItemView.setNumColumns(shareInfo.platform.length);
        setShareInfo(shareInfo);
    }

    public ShareDialog(Activity activity, ShareArrayInfo shareInfo){
        initSheet(activity);
        // Collects each entry's app code in list order so grid positions line up with the platform
        // list.
        int[] appTypes = new int[shareInfo.platform.size()];
        for (int i = 0; i < shareInfo.platform.size(); i++) {
            appTypes[i] = shareInfo.platform.get(i).app;
        }
        adapter = new ShareAdapter(activity, appTypes);
        binding.shareItemView.setAdapter(adapter);
        binding.shareItemView.setNumColumns(shareInfo.platform.size());
        setShareInfo(shareInfo);
    }

    private void initSheet(Activity activity) {
        // Initializes ShareSDK with the application context each time a dialog is built, before
        // any platform lookup in shareTo.
        ShareSDK.initSDK(activity.getApplicationContext(), false);
        this.activity = activity;
        sheet = new BottomSheetDialog(activity);
        binding = DataBindingUtil.inflate(activity.getLayoutInflater(),
                R.layout.final_share_dialog_layout, null, false);
        sheet.setContentView(binding.getRoot());
        binding.btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // cancel rather than dismiss, so any cancel listener on the sheet also fires.
                sheet.cancel();
            }
        });
    }

    public void show() {
        sheet.show();
    }

    public void setShareInfo(final ShareInfo shareInfo) {
        binding.shareItemView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ShareAdapter.ShareItem item = adapter.getShareItem(position);
                // Appends the user's mobile to a URL ending in recommendCode=; once appended the
                // URL no longer ends with the marker, so later taps do not append again. The
                // change is written into the caller's ShareInfo.
                if (!TextUtils.isEmpty(shareInfo.shareUrl) && shareInfo.shareUrl.endsWith("recommendCode=")) {
                    User user = DataCenter.getInstance().getUser();
                    shareInfo.shareUrl += user.getMobile();
                }
                dispatchShare(shareInfo, shareInfo.shareUrl, item.type);
            }
        });
    }

    public void setShareInfo(final ShareArrayInfo shareInfo) {
        binding.shareItemView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ShareAdapter.ShareItem item = adapter.getShareItem(position);
                // Walks entries in order, updating each URL the same way, and stops at the first
                // entry whose app code equals the tapped item's; entries after the match keep
                // their URLs until a later tap reaches them.
                for(ShareArrayInfo.PlatformInfo info : shareInfo.platform){
                    if (!TextUtils.isEmpty(info.shareUrl) && info.shareUrl.endsWith("recommendCode=")) {
                        User user = DataCenter.getInstance().getUser();
                        info.shareUrl += user.getMobile();
                    }
                    if(item.type == info.app){
                        // Builds a per-platform ShareInfo from the entry's title, text and URL
                        // plus the shared image URL.
                        ShareInfo platformShareInfo = new ShareInfo();
                        platformShareInfo.title = info.title;
                        platformShareInfo.desc = info.desc;
                        platformShareInfo.shareUrl = info.shareUrl;
                        platformShareInfo.imgUrl = shareInfo.imgUrl;
                        dispatchShare(platformShareInfo, info.shareUrl, item.type);
                        break;
                    }
                }
            }
        });
    }

    /**
     * Fills ShareSDK parameters from the share info, picks the image by platform, applies the
     * share type only when positive, and shares through the named platform with toasts on
     * completion or cancel.
     */
    private void shareTo(ShareInfo info, String platformName, int shareType) {

        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitle(info.title);
        sp.setText(info.desc);
        sp.setUrl(info.shareUrl);
        sp.setTitleUrl(info.shareUrl);
        {
            // Sina Weibo and the default case get bitmap data loaded from a drawable, while QQ
            // gets a remote image URL.
            if (SinaWeibo.NAME.equals(platformName)) {
                sp.setImageData(new BitmapRequest(activity.getApplicationContext(), R.drawable.share_hjlc_recommend_sina, true).load());
            } else if (QQ.NAME.equals(platformName)) {
                sp.setImageUrl("https://img.example/group1/M00/00/04/rBAIBVfZICuADYT4AAATYQKgh9I947.png");
            } else {
                sp.setImageData(new BitmapRequest(activity.getApplicationContext(), R.drawable.logo, true).load());
            }
        }
        // dispatchShare passes -1 for QQ and Sina Weibo, so their params keep ShareSDK's default
        // share type.
        if (shareType > 0) {
            sp.setShareType(shareType);
        }
        Platform platform = ShareSDK.getPlatform(platformName);

        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i,
                                   HashMap<String, Object> hashMap) {
                ToastUtils.show(activity.getApplicationContext(),"分享成功");
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {

            }

            @Override
            public void onCancel(Platform platform, int i) {
                ToastUtils.show(activity.getApplicationContext(),"分享取消");
            }
        });
        platform.share(sp);
    }

    /**
     * Maps the grid code to a target: 1 WeChat, 2 WeChat Moments, 3 QQ, 4 Sina Weibo; every other
     * code, including 5, copies info.shareUrl to the clipboard and closes the sheet, while the
     * platform paths leave the sheet open.
     */
    private void dispatchShare(ShareInfo info, String shareUrl, int type) {
        if (type == 1) {
            shareTo(info, Wechat.NAME, 4);
        } else if (type == 2) {
            shareTo(info, WechatMoments.NAME, 4);
        } else if (type == 3) {
            shareTo(info, QQ.NAME, -1);
        } else if (type == 4) {
            shareTo(info, SinaWeibo.NAME, -1);
        } else {
            ClipboardManager clipboard = (ClipboardManager) activity
                    .getSystemService(Activity.CLIPBOARD_SERVICE);
            clipboard.setPrimaryClip(ClipData.newPlainText("链接", info.shareUrl));
            ToastUtils.show(activity,"复制链接成功");
            if(sheet!=null){
                sheet.dismiss();
            }

        }
    }
}
