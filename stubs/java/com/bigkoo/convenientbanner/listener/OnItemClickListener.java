// Stand-in for ConvenientBanner (com.bigkoo.convenientbanner): told which page (data index) was tapped.
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {
    void onItemClick(int position);
}
