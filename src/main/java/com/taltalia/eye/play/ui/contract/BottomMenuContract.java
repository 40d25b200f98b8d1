/*
 * Declares the bottom-menu view: SecondMenuContract.View plus an alarm view, with two inherited
 * methods restated.
 */
package com.taltalia.eye.play.ui.contract;

public interface BottomMenuContract {
    interface View extends SecondMenuContract.View {
        @Override
        void showSecondMenuView(int menuType);

        void showSecondAlarmView();

        @Override
        void refreshSecondMenuStream(int streamType);
    }

}
