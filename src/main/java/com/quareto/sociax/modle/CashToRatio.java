package com.quareto.sociax.modle;

import java.io.Serializable;

/**
 * One entry of CashConfig's exchange-ratio list.
 */
public class CashToRatio implements Serializable {
}
