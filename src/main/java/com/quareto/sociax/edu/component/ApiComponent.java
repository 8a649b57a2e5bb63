/*
 * Gives callers the ApiServices bundle; DaggerApiComponent implements it.
 */
package com.quareto.sociax.edu.component;

import com.quareto.sociax.edu.api.ApiServices;

public interface ApiComponent {
    ApiServices getApiServices();
}
