/*
 * Declares second-level menu callbacks only; it has no Presenter or Model and extends nothing.
 */
package com.taltalia.eye.play.ui.contract;

public interface SecondMenuContract {

    interface View {
        void showSecondMenuView(int menuType); // 展示二级菜单
        void changeFluentMode(boolean isFluent);// 改变二级菜单辅助UI按钮的显示
        void refreshSecondMenuLight(int type, boolean[] status); // 改变二级菜单联动模式UI按钮的显示
        void refreshSecondMenuStream(int type);
    }
}
