/*
 * Downloads a PDF from the intent's url into the app cache and shows it. onCreate binds the
 * layout, and loadIntentData registers this activity with Aria and starts the download. The
 * download callbacks hide the loading view, then either open the file in the PDF view or show an
 * error whose retry button restarts the download. The cached file is named by the hex MD5 of the
 * url, and onDestroy deletes it.
 */
package com.platform.jhj.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadTask;
import com.github.barteksc.pdfviewer.a.c;
import com.github.barteksc.pdfviewer.a.d;
import com.github.barteksc.pdfviewer.a.e;
import com.platform.jhj.R;
import com.platform.jhj.databinding.ActivityPdfViewerBinding;
import com.platform.jhj.base.utils.statusbar.StatusBarUtils;

import java.io.File;
import java.security.MessageDigest;

public class PdfViewerActivity extends AppCompatActivity implements c, d, e {
	private ActivityPdfViewerBinding binding;
	private String                   pdfUrl;
	private String                   pdfTitle;
	/**
	 * This stays empty when the url is missing, and the isEmpty check in onDestroy then skips the
	 * delete.
	 */
	private String                   cachePath = "";

	@Override
	protected void onCreate( Bundle savedInstanceState ) {
		super.onCreate( savedInstanceState );

		//状态栏
		StatusBarUtils.setStatusBarColor( this, ContextCompat.getColor( this, R.color.home_base_style_color ) );

		binding = DataBindingUtil.setContentView( this, R.layout.activity_pdf_viewer );

		//load intent data
		loadIntentData();

		//init listener
		initListeners();
	}

	/**
	 * 读取传值
	 */
	public void loadIntentData() {
		pdfUrl = getIntent().getStringExtra( "url" );
		pdfTitle = getIntent().getStringExtra( "title" );

		if ( TextUtils.isEmpty( pdfUrl ) ) {
			Toast.makeText( this, "PDF文件url地址为空，请返回重试", Toast.LENGTH_SHORT ).show();
			return;
		}

		//注册下载服务
		Aria.download( this ).register();

		//设置缓存路径
		cachePath = getCacheDir().getAbsolutePath() + "/" + getMd5( pdfUrl );
		binding.loading.showLoading();
		startDownload();
	}

	void onDownloadComplete( final DownloadTask task ) {
		binding.loading.hide();
		openPdf();
	}

	void onDownloadFailed( final DownloadTask task ) {
		binding.loading.hide();
		binding.loading.showError();
	}

	protected void initListeners() {
		//重新提交点击
		binding.loading.setRetryListener( new View.OnClickListener() {
			@Override
			public void onClick( final View v ) {
				startDownload();
			}
		} );

		//设置头部
		binding.headerView.setTitle( pdfTitle, true, false );
	}

	/**
	 * 打开pdf
	 */
	private void openPdf() {
		// The chain starts from the cached file and passes this activity cast to each of the three
		// interfaces it implements, so one object acts as all three listeners. The casts pick
		// which a overload receives it.
		binding.pdfView.a( new File( cachePath ) ).a( 0 )
				.a( (d) this )
				.a( true )
				.a( (c) this )
				.b( 10 )
				.a( (e) this )
				.a();
	}

	/**
	 * 下载
	 */
	private void startDownload() {
		Aria.download( this ).load( pdfUrl ).setDownloadPath( cachePath ).start();
	}

	/**
	 * These three interface callbacks have empty bodies, so the events they report change nothing
	 * in this activity.
	 */
	@Override
	public void a( int nbPages ) {
	}

	@Override
	public void a( int page, int pageCount ) {
	}

	@Override
	public void a( int category, Throwable error ) {
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		if ( !TextUtils.isEmpty( cachePath ) ) {
			try {
				new File( cachePath ).delete();
			} catch ( Exception e ) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 计算字符串的MD5值
	 */
	private String getMd5( String string ) {
		try {
			// MD5
			MessageDigest md = MessageDigest.getInstance( "MD5" );
			byte[] digest = md.digest( string.getBytes( "utf-8" ) );

			// 转为十六进制
			return bytesToHex( digest );
		} catch ( Exception e ) {
			throw new RuntimeException( e );
		}
	}

	private String bytesToHex( byte[] bytes ) {
		char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();
		StringBuilder sb = new StringBuilder( bytes.length * 2 );
		for ( int i = 0; i < bytes.length; i++ ) {
			// Each byte gives two uppercase hex digits, high nibble first, so 0x3A gives '3' then
			// 'A'. The 0x0f mask keeps a negative byte's sign-extended bits out of the index.
			sb.append( HEX_DIGITS[( bytes[i] >> 4 ) & 0x0f] );
			sb.append( HEX_DIGITS[bytes[i] & 0x0f] );
		}
		return sb.toString();
	}
}
