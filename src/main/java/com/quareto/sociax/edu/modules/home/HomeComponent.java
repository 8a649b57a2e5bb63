/*
 * Component contract whose only job is injecting an EduHomeFragment.
 */
package com.quareto.sociax.edu.modules.home;

import dagger.MembersInjector;

public interface HomeComponent extends MembersInjector<EduHomeFragment> {}
