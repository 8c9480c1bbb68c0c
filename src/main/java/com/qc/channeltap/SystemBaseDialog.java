/*
 * Builds a dialog whose content is a layout looked up by name when the dialog is created, wrapped
 * in a SupportGrayFrameLayout. Outside code can only create one through Builder, which collects
 * settings in a SystemBaseDialogParams holder; build() then copies them onto a new dialog through
 * private setters. In onCreate the layout is inflated, and the optional IOnCreateViewListener gets
 * the inflated view so it can bind actions to it. One cancel flag controls both outside touches
 * and the back key.
 */
package com.qc.channeltap;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.qc.qcsmallsdk.res.UIManager;

/**
 * 系统基础Dialog封装
 */
public class SystemBaseDialog extends Dialog {

	private String mContentViewName;
	private IOnCreateViewListener mOnCreateViewListener;
	private Context mCtx;
	private boolean isAutoAdaptLayout = false;
	private int mScreenOrientation;

	/**
	 * Builder uses this constructor; the theme is the style resource named CommonDialog, which
	 * UIManager resolves by name.
	 */
	private SystemBaseDialog(Context context) {
		super(context, UIManager.getStyle(context, "CommonDialog"));
		init(context);
	}

	private SystemBaseDialog(Context context, int themeResId) {
		super(context, themeResId);
		init(context);
	}

	private SystemBaseDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener
			cancelListener) {
		super(context, cancelable, cancelListener);
		init(context);
	}

	private void init(Context ctx) {
		mCtx = ctx;
	}

	/**
	 * Applies one flag to both outside touches and the back key, and installs the key listener
	 * whether the flag is true or false.
	 */
	private void setCanceled(final boolean canceled) {
		setCanceledOnTouchOutside(canceled);
		//不可取消则不可触发返回键点击事件
		setOnKeyListener(new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					// Only the first back event, with repeat count 0, is judged. When the dialog
					// is not cancelable it returns true, which consumes the event and keeps the
					// default back handling from running. Repeats and other keys return false.
					if (event.getRepeatCount() == 0) {
						return !canceled;
					}
				}
				return false;
			}
		});
	}

	/**
	 * Only records the name and flag; the layout is resolved later, in onCreate.
	 */
	private void setContentView(String layoutName, boolean isAutoAdaptLayout) {
		this.isAutoAdaptLayout = isAutoAdaptLayout;
		mContentViewName = layoutName;

	}

	private void setOnCreateViewListener(IOnCreateViewListener onCreateViewListener) {
		mOnCreateViewListener = onCreateViewListener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//获取基础界面
		int layout = UIManager.getLayout(mCtx, mContentViewName);
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout
				.LayoutParams.WRAP_CONTENT);
		SupportGrayFrameLayout groupView = new SupportGrayFrameLayout(mCtx);
		groupView.setLayoutParams(lp);
		View contentView = View.inflate(mCtx, layout, null);
		// If inflation gives no view, the wrapper stays empty, and the listener below is still
		// called with that null view.
		if (contentView != null) {
			groupView.addView(contentView);
		}
		//供开发者对界面控件进行事件绑定
		if (mOnCreateViewListener != null) {
			mOnCreateViewListener.setViewAction(contentView, mScreenOrientation);
		}
		// The wrapper becomes the dialog's content, not the inflated layout.
		setContentView(groupView);
	}

	/**
	 * Plain holder that Builder fills. mOutsideCancle defaults to false, so a dialog built without
	 * setCanceled(true) ignores outside touches and consumes the back key.
	 */
	private static class SystemBaseDialogParams {

		public SystemBaseDialogParams(Context ctx) {
			mCtx = ctx;
		}

		public boolean mOutsideCancle;
		public Context mCtx;
		public String mContentViewName;
		public boolean isAutoAdaptLayout = false;
		public IOnCreateViewListener mOnCreateViewListener;
		public int mScreenOrientation;
	}

	public static class Builder {

		private final SystemBaseDialogParams params;

		public Builder(Context context) {
			params = new SystemBaseDialogParams(context);
		}

		/**
		 * Each call makes a new dialog from the current params, so setter order does not matter
		 * and one Builder can produce several dialogs with the same settings.
		 */
		public SystemBaseDialog build() {
			SystemBaseDialog dialog = new SystemBaseDialog(params.mCtx);
			dialog.setContentView(params.mContentViewName, params.isAutoAdaptLayout);
			dialog.setOnCreateViewListener(params.mOnCreateViewListener);
			dialog.setCanceled(params.mOutsideCancle);
			return dialog;
		}

		/**
		 * 设置外部触屏是否可取消（同时是否需要控制back）
		 */
		public Builder setCanceled(boolean canceled) {
			params.mOutsideCancle = canceled;
			return this;
		}

		/**
		 * 设置布局名称
		 */
		public Builder setContentView(String layoutName, boolean isAutoAdaptLayout) {
			params.mContentViewName = layoutName;
			params.isAutoAdaptLayout = isAutoAdaptLayout;
			return this;
		}

		/**
		 * 设置创建界面后进行实现控件点击等事件回调
		 */
		public Builder setOnCreateViewListener(IOnCreateViewListener onCreateViewListener) {
			params.mOnCreateViewListener = onCreateViewListener;
			return this;
		}

	}

	/**
	 * Called from onCreate with the inflated view, which may be null, and the dialog's stored
	 * orientation value.
	 */
	public interface IOnCreateViewListener {

		/**
		 * @param contentView    当前dialog对应的view
		 * @param screenRotation 屏幕方向
		 */
		void setViewAction(View contentView, int screenRotation);
	}

}
