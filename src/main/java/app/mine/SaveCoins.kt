package app.mine

/**
 * Keeps the coin balance the server reports (after a bet) in the signed-in user's stored info,
 * so every screen that reads the user's coins sees it. Nothing is stored while signed out.
 */
fun UserManager.saveCoins(coins: Long) {
    val userInfo = getUserInfo() ?: return
    userInfo.coins = coins
    saveUserInfo(userInfo)
}
