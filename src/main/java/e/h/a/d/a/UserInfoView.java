package e.h.a.d.a;

import com.shulin.tool.bean.Bean;

import app.comic.contract.BaseView;

public interface UserInfoView extends BaseView {
    void onProfileSaved(Bean bean);

    void onAvatarUploaded(Bean bean);
}
