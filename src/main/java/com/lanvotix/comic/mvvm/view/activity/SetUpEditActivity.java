/*
 * Lets the signed-in user edit nickname, signature, sex and avatar. initData fills the fields from
 * the first user value seen in AppConfig.userLiveData. It also wires a photo picker whose cropped
 * file goes to an AvatarUploader, and the uploaded URL is passed to presenter.saveAvatar. The text
 * watchers reveal the save button after a real edit, and a click on it validates the form and
 * calls presenter.saveProfile. The presenter answers through onProfileSaved and onAvatarUploaded,
 * which post event 111 on a 200 code.
 */
package com.lanvotix.comic.mvvm.view.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.bumptech.glide.Glide;
import com.lanvotix.comic.R;
import com.lanvotix.comic.mvvm.model.bean.UserInfo;
import com.shulin.tool.bean.Bean;

import app.util.AppUtils;
import app.comic.config.AppConfig;
import app.databinding.PickerDialogBinding;
import app.databinding.SetUpEditBinding;
import app.comic.main.mvvm.contract.UserInfoPresenter;
import app.comic.main.mvvm.contract.UserInfoView;
import app.ui.listener.SetFemaleListener;
import app.ui.listener.SetMaleListener;
import app.ui.listener.SetUpEditDismissListener;
import app.comic.model.AvatarUploader;
import app.comic.presenter.UserInfoPresenterImpl;
import app.tool.base.activity.BaseActivity;
import app.tool.base.event.EventMessage;
import app.tool.util.JsonUtil;
import app.tool.base.util.KeyboardUtils;
import base.dialog.BaseDialog;
import base.dialog.PhotoPicker;

import java.io.File;

public class SetUpEditActivity extends BaseActivity<SetUpEditBinding>
		implements UserInfoView {
	
	public UserInfoPresenter presenter;
	public UserInfo userInfo;
	public PhotoPicker photoPicker;
	public AvatarUploader avatarUploader;
	
	@Override
	public int getLayoutId() {
		return R.layout.set_up_edit;
	}
	
	@Override
	public void initData() {
		KeyboardUtils.setupHideOnTouch(context, binding.rootView);
		setStatusBarTransparent(true);
		// Stays hidden until a text watcher sees an edit; see showSaveButton.
		binding.saveButton.setVisibility(View.GONE);
		presenter = AppUtils.createPresenter(this, UserInfoPresenterImpl.class);
		AppConfig.userLiveData.observe(this, new Observer<Bean>() {
			@Override
			public void onChanged(Bean bean) {
				// A logged-out value (402) has no data to show.
				if (bean.getData() == null) {
					return;
				}
				// Fields are filled only from the first value, so later updates of the live data
				// do not overwrite what the user typed, while the avatar below is reloaded on
				// every update.
				if (userInfo == null) {
					userInfo = JsonUtil.fromJson(bean.getData(),
							UserInfo.class);
					
					binding.nicknameEdit.setText(userInfo.getUsername());
					binding.signEdit.setText(userInfo.getSign());
					binding.sexView.setText(getSexText(userInfo.getSex()));
					binding.idNumberView.setText(userInfo.getIdnumber());
				}
				Glide.with(context).load(((UserInfo) bean.getData()).getThumb()).circleCrop()
						.placeholder(R.mipmap.avatar_default).into(binding.avatarImage);
			}
		});
		avatarUploader = new AvatarUploader(context);
		avatarUploader.callback = new AvatarUploader.UploadCallback() {
			@Override
			public void onUploaded(String url) {
				presenter.saveAvatar(url);
			}
		};
		photoPicker = new PhotoPicker(context);
		photoPicker.cropEnabled = true;
		photoPicker.callback = new PhotoPicker.PhotoPickCallback() {
			@Override
			public void onPhotoPicked(File file) {
				if (userInfo != null) {
					try {
						// The path is bucketed by the numeric id divided by 1000: id "123456"
						// gives users/headpic/123/123456/<current millis>.png. A non-numeric id
						// throws NumberFormatException, which is caught, so nothing is uploaded;
						// before a user is loaded, a picked photo is dropped.
						String remotePath = "users/headpic/" +
								Long.parseLong(userInfo.getId()) / 1000 + "/" +
								userInfo.getId() + "/" +
								System.currentTimeMillis() + ".png";
						avatarUploader.upload(remotePath, file.getPath());
					} catch (NumberFormatException e) {
						e.printStackTrace();
					}
				}
			}
		};
	}
	
	@Override
	public void initListener() {
		binding.avatarView.setOnClickListener(this);
		binding.saveButton.setOnClickListener(this);
		binding.backButton.setOnClickListener(this);
		binding.sexView.setOnClickListener(this);
		binding.nicknameEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			
			}
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				// Empty text, a user not yet loaded, or text equal to the stored nickname is not
				// an edit; anything else shows the save button.
				if (s.toString().equals("")) return;
				if (userInfo == null) return;
				if (userInfo.getUsername().equals(s.toString())) return;
				showSaveButton(SetUpEditActivity.this);
			}
		});
		binding.signEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			
			}
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				if (s.toString().equals("")) return;
				if (userInfo == null) return;
				if (userInfo.getSign().equals(s.toString())) return;
				showSaveButton(SetUpEditActivity.this);
			}
		});
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Each result is handed to the photo picker, which is how a picked file can reach
		// onPhotoPicked.
		photoPicker.onActivityResult(requestCode, resultCode, data);
	}
	
	// 用户按钮的点击事件
	@Override
	public void onClick(View view) {
		int id = view.getId();
		
		if (id == R.id.back_button)
			finish();
		else if (id == R.id.avatar_view) {
			photoPicker.pickerDialog.dialog.show();
		} else if (id == R.id.save_button) {
			if (userInfo == null) return;
			// Spaces are removed before the length check, so "a b" counts as 2 characters and is
			// sent as "ab".
			String username = binding.nicknameEdit.getText().toString().replace(" ", "");
			if (username.length() < 2) {
				AppUtils.showError("昵称长度不少于2个字符哟~");
				return;
			}
			
			// Sex 0 means unset and blocks saving; the sex sent comes from userInfo, not from the
			// text in sexView.
			if (userInfo.getSex() == 0) {
				AppUtils.showError("你还没有设置性别喔～");
				return;
			}
			
			String sign = binding.signEdit.getText().toString();
			presenter.saveProfile(
					username,
					userInfo.getSex(),
					sign
			);
		} else if (id == R.id.sex_view) {
			PickerDialogBinding pickerBinding = PickerDialogBinding
					.inflate(LayoutInflater.from(context));
			BaseDialog dialog = new BaseDialog(context, pickerBinding.getRoot(), Gravity.BOTTOM);
			dialog.setOptions(true, false);
			dialog.init();
			pickerBinding.maleButton.setOnClickListener(new SetMaleListener(this, dialog));
			pickerBinding.femaleButton.setOnClickListener(new SetFemaleListener(this, dialog));
			pickerBinding.cancelButton.setOnClickListener(new SetUpEditDismissListener(this, dialog));
			dialog.dialog.show();
		}
		
	}
	
	// 显示保存按钮
	public boolean saveButtonShown = false;
	
	/**
	 * Static and given the activity so the watchers can call it. The flag makes the first call
	 * show the button and later calls do nothing, and nothing here hides it again.
	 */
	public static void showSaveButton(SetUpEditActivity context) {
		if (!context.saveButtonShown) {
			context.binding.saveButton.setVisibility(View.VISIBLE);
			context.saveButtonShown = true;
		}
	}
	
	//获取用户性别文本
	public final String getSexText(int sex) {
		// 1 and 2 map to their labels; any other value, including 0, gives the unset label.
		if (sex == 1)
			return "男生";
		else if (sex == 2)
			return "女生";
		else return "未设置";
	}
	
	@Override
	public void onError(Throwable throwable) {
	
	}
	
	@Override
	public void onProfileSaved(Bean bean) {
		if (bean == null)
			return;
		// On 200, event 111 is posted before finishing; any other code shows the server message
		// and keeps the screen open.
		if (bean.getCode() == 200) {
			AppUtils.postEvent(new EventMessage(111, null));
			finish();
		} else {
			AppUtils.showError(bean.getMsg());
		}
	}
	
	@Override
	public void onAvatarUploaded(Bean bean) {
		if (bean == null)
			return;
		// A successful avatar save keeps the screen open, unlike a profile save.
		if (bean.getCode() == 200) {
			AppUtils.showSuccess("头像上传成功");
			AppUtils.postEvent(new EventMessage(111, null));
		} else {
			AppUtils.showError(bean.getMsg());
		}
	}
	
}
