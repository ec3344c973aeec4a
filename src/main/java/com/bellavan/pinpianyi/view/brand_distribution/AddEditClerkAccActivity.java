/*
 * Lets the user either create a staff account or change an existing one's name. The presence of a
 * ClerkAccManagerBean extra chooses the mode. findId asks the presenter for the role list and
 * wires the confirm button, which checks the input and calls the presenter's add or edit method.
 * The presenter answers through employeeListRoleBack, which keeps the first role, and through
 * addEditBack, which shows a success toast, posts "update_clerk_acc" on LiveDataBus so other
 * screens can reload, and closes this screen.
 */
package com.bellavan.pinpianyi.view.brand_distribution;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bellavan.baseutillib.tools.common.RegexUtils;
import com.bellavan.baseutillib.tools.toast.ToastUtils4;
import com.bellavan.baseutillib.widget.MyEditText;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.base.BaseActivity;
import com.bellavan.pinpianyi.utils.LiveDataBus;
import com.bellavan.pinpianyi.view.brand_distribution.bean.ClerkAccManagerBean;
import com.bellavan.pinpianyi.view.brand_distribution.bean.OwnRoles;
import com.bellavan.pinpianyi.view.brand_distribution.presenter.AddEditClerkAccPresenter;
import com.bellavan.pinpianyi.view.brand_distribution.presenter.AddEditClerkAccView;

import java.util.List;

/**
 * Describe:新增、修改员工账号
 */
public class AddEditClerkAccActivity extends BaseActivity implements AddEditClerkAccView {
    @BindView(R.id.tv_manager_clerk_acc)
    TextView tv_manager_clerk_acc;
    @BindView(R.id.et_name)
    MyEditText et_name;
    @BindView(R.id.et_phone)
    MyEditText et_phone;
    @BindView(R.id.tv_role_info)
    TextView tv_role_info;

    AddEditClerkAccPresenter mAddEditClerkAccPresenter;
    ClerkAccManagerBean accManagerBean;
    /**
     * Role sent with a new account. It stays null until employeeListRoleBack receives a non-empty
     * list, and the confirm handler refuses to proceed while it is null.
     */
    OwnRoles mOwnRoles;

    /**
     * Stores the bean under the "accManagerBean" key that findId reads back. Passing null opens
     * the screen in add mode.
     */
    public static void startAc(Context ctx, ClerkAccManagerBean accManagerBean) {
        Intent intent = new Intent(ctx, AddEditClerkAccActivity.class);
        intent.putExtra("accManagerBean", accManagerBean);
        ctx.startActivity(intent);
    }

    @Override
    protected void loadActivityLayout() {
        setOpenStatusBar(true, R.color.white);
        setStatusBarTextColor(true);
        setContentView(R.layout.activity_add_edit_clerk_acc);
        ButterKnife.bind(this);
        setShownTitle("员工账号");
        setTitleTextColor(R.color.color_26);
        setTitleBackground(R.color.white);
        setBackIconResource(R.drawable.ic_back_arrow_black);
    }

    @Override
    protected void processData() {

    }

    @Override
    protected void findId() {
        mAddEditClerkAccPresenter = new AddEditClerkAccPresenter(this);
        mAddEditClerkAccPresenter.employeeListRole();

        // Null means add mode. The button label set below is compared again in addEditBack to pick
        // the success message, so the two texts must stay in step.
        accManagerBean= getIntent().getParcelableExtra("accManagerBean");
        if (accManagerBean == null) {
            tv_manager_clerk_acc.setText("确认新增");
        } else {
            tv_manager_clerk_acc.setText("确认修改");
            et_name.setText(accManagerBean.name);
            // In edit mode the phone is shown only as a hint and the field is disabled. The typed
            // phone is therefore empty, and the edit branch never reads it.
            et_phone.setHint(accManagerBean.phone);
            et_phone.setEnabled(false);
        }

        tv_manager_clerk_acc.setOnClickListener(v -> {
            String name = et_name.getText().toString().trim();
            String phone = et_phone.getText().toString().trim();
            if (TextUtils.isEmpty(name)) {
                toast("请输入员工姓名");
                return;
            }
            // This check also runs in edit mode, although editEmployee does not take the role, so
            // editing is blocked too until roles arrive.
            if(mOwnRoles==null){
                toast("请等待数据加载完成");
                return;
            }
            if (accManagerBean == null) {
                // The phone format is checked only when adding, because an edit cannot change the
                // phone.
                if (!RegexUtils.checkPhone(phone)) {
                    toast("请输入正确的手机号码");
                    return;
                }

                mAddEditClerkAccPresenter.addEmployee(name, phone,mOwnRoles.id);
            } else {
                mAddEditClerkAccPresenter.editEmployee(accManagerBean.id, name);

            }
        });


    }

    @Override
    protected void addOnListener() {

    }

    @Override
    public void addEditBack() {
        // The mode is read from the button text rather than from accManagerBean, so the label
        // literal here must match the one set in findId.
        if ("确认修改".equals(tv_manager_clerk_acc.getText().toString())) {
            ToastUtils4.showToast("修改员工成功");
        } else {
            ToastUtils4.showToast("新增员工成功");
        }

        LiveDataBus.get().with("update_clerk_acc").postValue("update_clerk_acc");

        finish();
    }


    @Override
    public void employeeListRoleBack(List<OwnRoles> mOwnRoles) {
        // Only the first role is used. A null or empty list leaves mOwnRoles null, so confirm
        // keeps showing the wait message.
        if (mOwnRoles != null && mOwnRoles.size() > 0) {
            this.mOwnRoles = mOwnRoles.get(0);
            tv_role_info.setText(this.mOwnRoles.name);
        }
    }
}
