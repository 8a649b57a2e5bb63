/*
 * Creates a new ForumModel around the given ApiServices each time provideForumPresenter is called.
 */
package com.quareto.sociax.t4.android.weibo;

import com.quareto.sociax.edu.api.ApiServices;
import com.quareto.sociax.edu.modules.forum.ForumModel;

public class ForumModule {
  public ForumModel provideForumPresenter(ApiServices api) {
    return new ForumModel(api);
  }
}
