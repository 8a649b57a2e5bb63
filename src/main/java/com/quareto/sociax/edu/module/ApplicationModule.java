/*
 * Keeps an EduApplication in a static field, so each new ApplicationModule overwrites the one
 * value shared by all instances.
 */
package com.quareto.sociax.edu.module;

import com.quareto.sociax.edu.base.EduApplication;

public class ApplicationModule {

    private static EduApplication application;

    public ApplicationModule(EduApplication application) {
        this.application = application;
    }

}
