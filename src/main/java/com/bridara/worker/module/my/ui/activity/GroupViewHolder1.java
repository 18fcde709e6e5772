/*
 * A group row view holder that adds nothing to CartViewHolder, passing its view and checkbox id
 * straight through.
 */
package com.bridara.worker.module.my.ui.activity;

import android.view.View;

import com.bridara.worker.module.my.ui.shopcart.cartlib.viewholder.CartViewHolder;

public class GroupViewHolder1  extends CartViewHolder {
	
	public GroupViewHolder1(View itemView,int chekbox_id) {
		super(itemView,chekbox_id);
	}
}
