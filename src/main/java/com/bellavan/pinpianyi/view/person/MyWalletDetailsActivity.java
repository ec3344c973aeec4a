package com.bellavan.pinpianyi.view.person;

/**
 * Wallet details (trading list with balance and recharge entry): the tree's PurseActivity ("钱包"),
 * which had no starter, is this screen; the push route and the rebate list open it under this name.
 */
public class MyWalletDetailsActivity extends PurseActivity {
}
