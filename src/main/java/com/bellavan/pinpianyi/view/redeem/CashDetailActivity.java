/*
 * Shows a vertical list screen with dividers, backed by a CashDetailAdapter that is created with
 * no data.
 */
package com.bellavan.pinpianyi.view.redeem;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.base.BaseActivity;

public class CashDetailActivity extends BaseActivity {
    @BindView(R.id.list)
    RecyclerView recyclerView;
    private CashDetailAdapter adapter;

    @Override
    protected void loadActivityLayout() {
        setContentView(R.layout.activity_cash_detail);
        // Binding must follow setContentView, because the bound views are looked up in the layout
        // that was just set.
        ButterKnife.bind(this);
    }

    @Override
    protected void addOnListener() {

    }

    @Override
    protected void findId() {
        // Relies on recyclerView having been bound in loadActivityLayout, since it is null until
        // then.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter = new CashDetailAdapter());
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
    }

    @Override
    protected void processData() {

    }
}
