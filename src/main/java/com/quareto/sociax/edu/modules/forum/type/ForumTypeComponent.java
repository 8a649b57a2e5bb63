/*
 * Injector type for ForumTypeFragment; its one job is injectMembers.
 */
package com.quareto.sociax.edu.modules.forum.type;

import dagger.MembersInjector;

public interface ForumTypeComponent extends MembersInjector<ForumTypeFragment> {
}
