/*
 * Injects a ForumListFragment's members; an instance comes from DaggerForumListComponent's
 * builder.
 */
package com.quareto.sociax.edu.modules.forum.list;

import dagger.MembersInjector;

public interface ForumListComponent extends MembersInjector<ForumListFragment> {
}
