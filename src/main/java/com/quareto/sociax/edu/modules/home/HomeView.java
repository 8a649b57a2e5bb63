/*
 * View contract for the home screen: the ViewCallback callbacks plus showHome, which receives a
 * fully parsed HomeBean.
 */
package com.quareto.sociax.edu.modules.home;

import com.quareto.sociax.edu.base.callback.ViewCallback;
import com.quareto.sociax.edu.bean.HomeBean;

public interface HomeView extends ViewCallback {
    void showHome(HomeBean data);
}
