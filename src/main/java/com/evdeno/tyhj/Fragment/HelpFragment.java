/*
 * Shows the one-tap help screen: it inflates frag_help_z, sets BaseFragment's fragName and binds
 * the views with ButterKnife. A tap on the help image opens MapActivity.
 */
package com.evdeno.tyhj.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evdeno.tyhj.Activity.MapActivity;
import com.evdeno.tyhj.R;

public class HelpFragment extends BaseFragment {
    @BindView(R.id.help_image_time)
    ImageView helpImageTime;
    @BindView(R.id.help_text)
    TextView helpText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_help_z, null);

        fragName = "一键求助";

        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }


    @OnClick(R.id.help_image_time)
    public void onClick() {
        // The "way" extra is "1" here; TimSafeFragment opens the same activity with "2" and an
        // "ms" duration.
        Intent intent = new Intent(getActivity(), MapActivity.class);
        intent.putExtra("way", "1");
        startActivity(intent);
    }

}
