/*
 * Callback for PaySureDialog: cancelPay runs for its cancel button, surePay for confirm.
 */
package com.zenratro.DS.view.dialog;

public interface PaySureListener {
    void cancelPay();
    
    void surePay();
}
