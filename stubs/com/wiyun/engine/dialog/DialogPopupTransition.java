// Stand-in for the WiEngine engine (com.wiyun.engine): the dialog's pop-up animation, not played here.
package com.wiyun.engine.dialog;

import com.wiyun.engine.BaseWYObject;

public class DialogPopupTransition extends BaseWYObject {

	public static DialogPopupTransition make() {
		return new DialogPopupTransition();
	}
}
