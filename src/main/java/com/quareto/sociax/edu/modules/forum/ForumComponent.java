/*
 * Declares the forum injector type: a MembersInjector that fills a FragmentForum.
 */
package com.quareto.sociax.edu.modules.forum;

import dagger.MembersInjector;

public interface ForumComponent extends MembersInjector<FragmentForum> {}
