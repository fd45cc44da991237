/*
 * Fragment that shows one image whose drawable resource id arrives through its arguments;
 * newInstance stores the id, and onCreateView puts it on the ImageView.
 */
package com.evdeno.tyhj.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.evdeno.tyhj.R;

public class FirstFragment extends BaseFragment {
    private static final String ARGT = "argt";
    private ImageView image;
    private View view;

    /**
     * Use this instead of the constructor, because onCreateView reads ARGT from the arguments set
     * here.
     */
    public static BaseFragment newInstance(int res){
        FirstFragment fragment = new FirstFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(ARGT, res);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so no container supplies layout parameters for the root
        // view.
        view = inflater.inflate(R.layout.viewpage_item_z,null);
        image = (ImageView) view.findViewById(R.id.first_page_item);
        image.setImageResource(getArguments().getInt(ARGT));
        return view;
    }


}
