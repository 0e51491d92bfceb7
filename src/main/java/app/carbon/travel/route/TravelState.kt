package app.carbon.travel.route

/**
 * Screen modes driven by CarbonRouteController.setState.
 */
enum class TravelState {
    ShowRecommend, // 显示推荐界面
    PickPoint,     // 取点
    RoutePlanning  // 路线规划
}
