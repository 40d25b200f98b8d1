/*
 * Converts device schedules between several device formats and one common shape: a record-control
 * string plus a list of days, each day holding a label and a list of periods with start, end and
 * enable flags. The companion's convert functions read a record config, an alarm program list, a
 * disarm schedule or third-push info and build a new bean, filling each day through per-day
 * helpers. The instance methods go the other way: they write the edited periods back into a
 * caller-supplied device object in place and return that same object. Write-back reads days by
 * index 0..6 and periods by position, so it expects the bean to keep the day order and period
 * counts it was read with. Record schedules give three flags per period; the alarm and disarm
 * sources give one.
 */
package com.taltalia.eye.device.config.ui.ktx.videoProgram.config.info

import com.taltalia.common.base.App
import com.taltalia.eye.device.config.R
import com.taltalia.qvlib.util.LogUtil
import com.taltalia.qvweb.device.bean.json.request.SetAlarmDisarmRequest
import com.taltalia.qvweb.device.entity.QvAlarmQueryThirdPushInfo
import com.taltalia.qvweb.device.entity.QvDeviceRecordConfigInfo
import com.taltalia.qvweb.device.entity.QvDeviceVSUAlarmProgramInfo
import java.io.Serializable

/**
 * Both fields are var and the day list is mutable, so it can be edited after conversion. Every
 * write-back method reads planDayList by index, taking 0 as Sunday through 6 as Saturday.
 */
data class VideoPlanInfoBean(var recordControl: String, var planDayList:ArrayList<VideoPlanInfoOfDay>) :
    Serializable {
    companion object {
        /**
         * Builds a bean with exactly seven days, Sunday first. A day whose schedule list is null,
         * or a config with no recordSchedule at all, still gets an entry with no periods, so
         * planDayList always has seven entries here.
         */
        fun convertToVideoPlanInfoBean(qvInfo: QvDeviceRecordConfigInfo) :
                VideoPlanInfoBean {
            // Logs the whole incoming config, through its toString, before conversion.
            LogUtil.i(qvInfo.toString())
            // The day helper appends to this list, so the call order below fixes the
            // Sunday-to-Saturday order that the write-back methods depend on.
            val planDayList:ArrayList<VideoPlanInfoOfDay> = ArrayList()

            //星期天
            convertToVideoPlanInfoOfDay(R.string.key_sunday,planDayList,qvInfo.recordSchedule?.sundayScheduleList)
            //星期一
            convertToVideoPlanInfoOfDay(R.string.key_monday,planDayList,qvInfo.recordSchedule?.mondayScheduleList)
            //星期二
            convertToVideoPlanInfoOfDay(R.string.key_tuesday,planDayList,qvInfo.recordSchedule?.tuesdayScheduleList)
            //星期三
            convertToVideoPlanInfoOfDay(R.string.key_wednesday,planDayList,qvInfo.recordSchedule?.wednesdayScheduleList)
            //星期四
            convertToVideoPlanInfoOfDay(R.string.key_thursday,planDayList,qvInfo.recordSchedule?.thursdayScheduleList)
            //星期五
            convertToVideoPlanInfoOfDay(R.string.key_friday,planDayList,qvInfo.recordSchedule?.fridayScheduleList)
            //星期六
            convertToVideoPlanInfoOfDay(R.string.key_saturday,planDayList,qvInfo.recordSchedule?.saturdayScheduleList)

            // recordControl falls back to "schedule" when the config carries none.
            return VideoPlanInfoBean(qvInfo.recordControl ?:"schedule",planDayList)
        }

        /**
         * Appends one day to planDayList, labeled with the localized string strId, and turns each
         * schedule entry into one period in input order. A null list yields a day with no periods,
         * never a missing day.
         */
        private fun convertToVideoPlanInfoOfDay(
            strId: Int, planDayList: ArrayList<VideoPlanInfoOfDay>,
            qvScheduleTimeList: List<QvDeviceRecordConfigInfo.QvScheduleTimeInfo>?
        ) {
            //通用计划时间段
            val periodList = ArrayList<VideoPlanInfoOfPeriod>()
            qvScheduleTimeList?.let { qvScheduleTimeInfoList ->
                for (qvScheduleTimeInfo in qvScheduleTimeInfoList) {
                    // The flag positions are fixed: index 0 is standard, 1 is md and 2 is alarm.
                    // updatePeriodList reads the same three positions when writing back.
                    val typeEnableList = ArrayList<Boolean>()

                    if (qvScheduleTimeInfo.type.isNullOrEmpty()) {
                        typeEnableList.addAll(arrayListOf(false,false,false))
                    } else {
                        // Each flag is a substring test, so the order inside type does not matter.
                        // For example, "alarm,standard" gives [true,false,true].
                        typeEnableList.add(qvScheduleTimeInfo.type!!.contains("standard"))
                        typeEnableList.add(qvScheduleTimeInfo.type!!.contains("md"))
                        typeEnableList.add(qvScheduleTimeInfo.type!!.contains("alarm"))
                    }
                    val startStr = if (qvScheduleTimeInfo.start == "0:0:0") {
                        "0:0:0"
                    } else {
                        qvScheduleTimeInfo.start
                    }

                    // an end of 24:00 is shown as the last second of the day
                    val endStr = if (qvScheduleTimeInfo.end == "24:0:0"
                        || qvScheduleTimeInfo.end == "24:00:00") {
                        // TIME_24 is "23:59:59", so an end of "24:0:0" becomes "23:59:59". Any
                        // other end value passes through unchanged, including "24:00" without
                        // seconds.
                        TIME_24
                    } else {
                        qvScheduleTimeInfo.end
                    }
                    val periodBean = VideoPlanInfoOfPeriod(typeEnableList, startStr.toString(), endStr.toString())
                    periodList.add(periodBean)
                }
            }

            //day
            val dayBean = VideoPlanInfoOfDay(App.context.getString(strId),periodList)
            planDayList.add(dayBean)
        }

        /**
         * Reads the program list by fixed positions 0..6 as Sunday to Saturday. A non-empty list
         * must therefore hold at least seven entries, or the index access throws; an empty list
         * gives a bean with no days. Each period carries one flag, the entry's isEnabled, and
         * recordControl is left as "".
         */
        fun convertToAlarmGuardInfoBean(qvAlarmProgramInfoList:List<QvDeviceVSUAlarmProgramInfo>) : VideoPlanInfoBean{
            val planDayList:ArrayList<VideoPlanInfoOfDay> = ArrayList()

            if (qvAlarmProgramInfoList.isNotEmpty()) {
                //星期天
                convertToAlarmGuardInfoOfDay(R.string.key_sunday,planDayList,qvAlarmProgramInfoList[0].dateTimeList)//sunday
                //星期一
                convertToAlarmGuardInfoOfDay(R.string.key_monday,planDayList,qvAlarmProgramInfoList[1].dateTimeList)//monday
                //星期二
                convertToAlarmGuardInfoOfDay(R.string.key_tuesday,planDayList,qvAlarmProgramInfoList[2].dateTimeList)//tuesday
                //星期三
                convertToAlarmGuardInfoOfDay(R.string.key_wednesday,planDayList,qvAlarmProgramInfoList[3].dateTimeList)//wednesday
                //星期四
                convertToAlarmGuardInfoOfDay(R.string.key_thursday,planDayList,qvAlarmProgramInfoList[4].dateTimeList)//thursday
                //星期五
                convertToAlarmGuardInfoOfDay(R.string.key_friday,planDayList,qvAlarmProgramInfoList[5].dateTimeList)//friday
                //星期六
                convertToAlarmGuardInfoOfDay(R.string.key_saturday,planDayList,qvAlarmProgramInfoList[6].dateTimeList)//saturday
            }

            return VideoPlanInfoBean("",planDayList)
        }

        /**
         * Adds a day only when that day's bean is non-null. A missing day shortens the list and
         * moves later days to lower indexes, but convertToScheduleBean reads planDayList[0..6] by
         * position and needs all seven. A null scheduleBean gives an empty day list, and each day
         * that is present yields six periods.
         */
        fun convertToAlarmDisarmInfoBean(scheduleBean:SetAlarmDisarmRequest.ScheduleBean?) : VideoPlanInfoBean{
            val planDayList:ArrayList<VideoPlanInfoOfDay> = ArrayList()

            //星期天
            scheduleBean?.Sun?.let {
                convertToAlarmDisarmInfoOfDaySun(R.string.key_sunday,planDayList,it)//sunday
            }
            //星期一
            scheduleBean?.Mon?.let {
                convertToAlarmDisarmInfoOfDayMon(R.string.key_monday,planDayList,it)//monday
            }
            //星期二
            scheduleBean?.Tues?.let {
                convertToAlarmDisarmInfoOfDayTues(R.string.key_tuesday,planDayList,it)//tuesday
            }
            //星期三
            scheduleBean?.Wed?.let {
                convertToAlarmDisarmInfoOfDayWed(R.string.key_wednesday,planDayList,it)//wednesday
            }
            //星期四
            scheduleBean?.Thurs?.let {
                convertToAlarmDisarmInfoOfDayThurs(R.string.key_thursday,planDayList,it)//thursday
            }
            //星期五
            scheduleBean?.Fri?.let {
                convertToAlarmDisarmInfoOfDayFri(R.string.key_friday,planDayList,it)//friday
            }
            //星期六
            scheduleBean?.Sat?.let {
                convertToAlarmDisarmInfoOfDaySat(R.string.key_saturday,planDayList,it)//saturday
            }

            return VideoPlanInfoBean("",planDayList)
        }

        /**
         * Builds one day per schedule item in input order and labels it with the item's week value
         * as given, not with a localized string. Each period has one flag: false when enabled is 0
         * and true for any other value, e.g. enabled 2 gives [true]. A null schedule gives no
         * days, and an item with a null time list gives a day with no periods. Start and end are
         * copied without the 24:00 mapping used by the other readers.
         */
        fun convertToAlarmGuardInfoBean(qvAlarmQueryThirdPushInfo: QvAlarmQueryThirdPushInfo)
        : VideoPlanInfoBean {
            val planDayList:ArrayList<VideoPlanInfoOfDay> = ArrayList()

            qvAlarmQueryThirdPushInfo.schedule?.let {
                for(item in it) {
                    val periodList :ArrayList<VideoPlanInfoOfPeriod> = ArrayList()

                    item.time?.let {
                        for (dateTime in it) {
                            if (dateTime.enabled == 0) {
                                periodList.add(
                                    VideoPlanInfoOfPeriod(arrayListOf(false),
                                        dateTime.start,dateTime.end)
                                )
                            } else {
                                periodList.add(
                                    VideoPlanInfoOfPeriod(arrayListOf(true),
                                        dateTime.start,dateTime.end)
                                )
                            }
                        }
                    }

                    val planDay = VideoPlanInfoOfDay(item.week,periodList)
                    planDayList.add(planDay)
                }
            }

            return VideoPlanInfoBean("",planDayList)
        }

        /**
         * Works like convertToVideoPlanInfoOfDay, except that each DateTime becomes a period whose
         * single flag is isEnabled. The end uses the same 24:00 to TIME_24 mapping. The result is
         * appended to planDayList after the day labeled by strId.
         */
        private fun convertToAlarmGuardInfoOfDay(
            strId: Int, planDayList: ArrayList<VideoPlanInfoOfDay>,
            qvAlarmProgramInfo: List<QvDeviceVSUAlarmProgramInfo.DateTime>
        ) {
            //通用计划时间段
            val periodList = ArrayList<VideoPlanInfoOfPeriod>()
            for (dateTime in qvAlarmProgramInfo) {
                val startStr = if (dateTime.startTime == "0:0:0") {
                    "0:0:0"
                } else {
                    dateTime.startTime
                }

                // an end of 24:00 is shown as the last second of the day
                val endStr = if (dateTime.endTime == "24:0:0"
                    || dateTime.endTime == "24:00:00") {
                    TIME_24
                } else {
                    dateTime.endTime
                }

                val periodBean = VideoPlanInfoOfPeriod(arrayListOf(dateTime.isEnabled), startStr, endStr)
                periodList.add(periodBean)
            }

            //day
            val dayBean = VideoPlanInfoOfDay(App.context.getString(strId),periodList)
            planDayList.add(dayBean)
        }

        /**
         * Appends a day with exactly six periods, taken from slots t1..t6 in that order. A flag is
         * true only when en equals the string "true", so "TRUE", "1" or null all give false. Every
         * slot and its s and e must be non-null, or the !! throws NullPointerException before the
         * day is added. The six helpers below repeat these rules for their own day types.
         */
        private fun convertToAlarmDisarmInfoOfDaySun(
            strId: Int, planDayList: ArrayList<VideoPlanInfoOfDay>,
            it: SetAlarmDisarmRequest.ScheduleBean.SunBean
        ) {
            val periodList = ArrayList<VideoPlanInfoOfPeriod>()
            val t1 = it.t1
            // t1?.s!! throws when t1 is null as well as when s is null, so reaching t1.e means t1
            // is non-null.
            periodList.add(VideoPlanInfoOfPeriod(
                arrayListOf("true" == t1?.en), t1?.s!!, t1.e!!
            ))

            val t2 = it.t2
            periodList.add(VideoPlanInfoOfPeriod(
                arrayListOf("true" == t2?.en), t2?.s!!, t2.e!!
            ))

            val t3 = it.t3
            periodList.add(VideoPlanInfoOfPeriod(
                arrayListOf("true" == t3?.en), t3?.s!!, t3.e!!
            ))

            val t4 = it.t4
            periodList.add(VideoPlanInfoOfPeriod(
                arrayListOf("true" == t4?.en), t4?.s!!, t4.e!!
            ))

            val t5 = it.t5
            periodList.add(VideoPlanInfoOfPeriod(
                arrayListOf("true" == t5?.en), t5?.s!!, t5.e!!
            ))

            val t6 = it.t6
            periodList.add(VideoPlanInfoOfPeriod(
                arrayListOf("true" == t6?.en), t6?.s!!, t6.e!!
            ))
            //day
            val dayBean = VideoPlanInfoOfDay(App.context.getString(strId),periodList)
            planDayList.add(dayBean)
        }

        /**
         * Monday read, with the same six-slot order, "true" flag test and non-null requirement as
         * the Sunday helper.
         */
        private fun convertToAlarmDisarmInfoOfDayMon(
            strId: Int, planDayList: ArrayList<VideoPlanInfoOfDay>,
            it: SetAlarmDisarmRequest.ScheduleBean.MonBean
        ) {
            val periodList = ArrayList<VideoPlanInfoOfPeriod>()
            val t1 = it.t1
            periodList.add(VideoPlanInfoOfPeriod(
                arrayListOf("true" == t1?.en), t1?.s!!, t1.e!!
            ))

            val t2 = it.t2
            periodList.add(VideoPlanInfoOfPeriod(
                arrayListOf("true" == t2?.en), t2?.s!!, t2.e!!
            ))

            val t3 = it.t3
            periodList.add(VideoPlanInfoOfPeriod(
                arrayListOf("true" == t3?.en), t3?.s!!, t3.e!!
            ))

            val t4 = it.t4
            periodList.add(VideoPlanInfoOfPeriod(
                arrayListOf("true" == t4?.en), t4?.s!!, t4.e!!
            ))

            val t5 = it.t5
            periodList.add(VideoPlanInfoOfPeriod(
                arrayListOf("true" == t5?.en), t5?.s!!, t5.e!!
            ))

            val t6 = it.t6
            periodList.add(VideoPlanInfoOfPeriod(
                arrayListOf("true" == t6?.en), t6?.s!!, t6.e!!
            ))
            //day
            val dayBean = VideoPlanInfoOfDay(App.context.getString(strId),periodList)
            planDayList.add(dayBean)
        }

        /**
         * Friday read, with the same rules: six periods from t1..t6, and all slots and times must
         * be present.
         */
        private fun convertToAlarmDisarmInfoOfDayFri(
            strId: Int, planDayList: ArrayList<VideoPlanInfoOfDay>,
            it: SetAlarmDisarmRequest.ScheduleBean.FriBean
        ) {
            val periodList = ArrayList<VideoPlanInfoOfPeriod>()
            val t1 = it.t1
            periodList.add(VideoPlanInfoOfPeriod(
                arrayListOf("true" == t1?.en), t1?.s!!, t1.e!!
            ))

            val t2 = it.t2
            periodList.add(VideoPlanInfoOfPeriod(
                arrayListOf("true" == t2?.en), t2?.s!!, t2.e!!
            ))

            val t3 = it.t3
            periodList.add(VideoPlanInfoOfPeriod(
                arrayListOf("true" == t3?.en), t3?.s!!, t3.e!!
            ))

            val t4 = it.t4
            periodList.add(VideoPlanInfoOfPeriod(
                arrayListOf("true" == t4?.en), t4?.s!!, t4.e!!
            ))

            val t5 = it.t5
            periodList.add(VideoPlanInfoOfPeriod(
                arrayListOf("true" == t5?.en), t5?.s!!, t5.e!!
            ))

            val t6 = it.t6
            periodList.add(VideoPlanInfoOfPeriod(
                arrayListOf("true" == t6?.en), t6?.s!!, t6.e!!
            ))
            //day
            val dayBean = VideoPlanInfoOfDay(App.context.getString(strId),periodList)
            planDayList.add(dayBean)
        }

        /**
         * Thursday read. Slot order t1..t6 becomes period index 0..5, which the write-back for
         * Thursday relies on.
         */
        private fun convertToAlarmDisarmInfoOfDayThurs(
            strId: Int, planDayList: ArrayList<VideoPlanInfoOfDay>,
            it: SetAlarmDisarmRequest.ScheduleBean.ThursBean
        ) {
            val periodList = ArrayList<VideoPlanInfoOfPeriod>()
            val t1 = it.t1
            periodList.add(VideoPlanInfoOfPeriod(
                arrayListOf("true" == t1?.en), t1?.s!!, t1.e!!
            ))

            val t2 = it.t2
            periodList.add(VideoPlanInfoOfPeriod(
                arrayListOf("true" == t2?.en), t2?.s!!, t2.e!!
            ))

            val t3 = it.t3
            periodList.add(VideoPlanInfoOfPeriod(
                arrayListOf("true" == t3?.en), t3?.s!!, t3.e!!
            ))

            val t4 = it.t4
            periodList.add(VideoPlanInfoOfPeriod(
                arrayListOf("true" == t4?.en), t4?.s!!, t4.e!!
            ))

            val t5 = it.t5
            periodList.add(VideoPlanInfoOfPeriod(
                arrayListOf("true" == t5?.en), t5?.s!!, t5.e!!
            ))

            val t6 = it.t6
            periodList.add(VideoPlanInfoOfPeriod(
                arrayListOf("true" == t6?.en), t6?.s!!, t6.e!!
            ))

            //day
            val dayBean = VideoPlanInfoOfDay(App.context.getString(strId),periodList)
            planDayList.add(dayBean)
        }

        /**
         * Tuesday read, following the same six-slot pattern and the same NullPointerException
         * behavior on missing slots or times.
         */
        private fun convertToAlarmDisarmInfoOfDayTues(
            strId: Int, planDayList: ArrayList<VideoPlanInfoOfDay>,
            it: SetAlarmDisarmRequest.ScheduleBean.TuesBean
        ) {
            val periodList = ArrayList<VideoPlanInfoOfPeriod>()
            val t1 = it.t1
            periodList.add(VideoPlanInfoOfPeriod(
                arrayListOf("true" == t1?.en), t1?.s!!, t1.e!!
            ))

            val t2 = it.t2
            periodList.add(VideoPlanInfoOfPeriod(
                arrayListOf("true" == t2?.en), t2?.s!!, t2.e!!
            ))

            val t3 = it.t3
            periodList.add(VideoPlanInfoOfPeriod(
                arrayListOf("true" == t3?.en), t3?.s!!, t3.e!!
            ))

            val t4 = it.t4
            periodList.add(VideoPlanInfoOfPeriod(
                arrayListOf("true" == t4?.en), t4?.s!!, t4.e!!
            ))

            val t5 = it.t5
            periodList.add(VideoPlanInfoOfPeriod(
                arrayListOf("true" == t5?.en), t5?.s!!, t5.e!!
            ))

            val t6 = it.t6
            periodList.add(VideoPlanInfoOfPeriod(
                arrayListOf("true" == t6?.en), t6?.s!!, t6.e!!
            ))
            //day
            val dayBean = VideoPlanInfoOfDay(App.context.getString(strId),periodList)
            planDayList.add(dayBean)
        }

        /**
         * Wednesday read; each slot's en string becomes the single flag of its period.
         */
        private fun convertToAlarmDisarmInfoOfDayWed(
            strId: Int, planDayList: ArrayList<VideoPlanInfoOfDay>,
            it: SetAlarmDisarmRequest.ScheduleBean.WedBean
        ) {
            val periodList = ArrayList<VideoPlanInfoOfPeriod>()
            val t1 = it.t1
            periodList.add(VideoPlanInfoOfPeriod(
                arrayListOf("true" == t1?.en), t1?.s!!, t1.e!!
            ))

            val t2 = it.t2
            periodList.add(VideoPlanInfoOfPeriod(
                arrayListOf("true" == t2?.en), t2?.s!!, t2.e!!
            ))

            val t3 = it.t3
            periodList.add(VideoPlanInfoOfPeriod(
                arrayListOf("true" == t3?.en), t3?.s!!, t3.e!!
            ))

            val t4 = it.t4
            periodList.add(VideoPlanInfoOfPeriod(
                arrayListOf("true" == t4?.en), t4?.s!!, t4.e!!
            ))

            val t5 = it.t5
            periodList.add(VideoPlanInfoOfPeriod(
                arrayListOf("true" == t5?.en), t5?.s!!, t5.e!!
            ))

            val t6 = it.t6
            periodList.add(VideoPlanInfoOfPeriod(
                arrayListOf("true" == t6?.en), t6?.s!!, t6.e!!
            ))
            //day
            val dayBean = VideoPlanInfoOfDay(App.context.getString(strId),periodList)
            planDayList.add(dayBean)
        }

        /**
         * Saturday read, the last of the seven per-day disarm readers, with identical rules.
         */
        private fun convertToAlarmDisarmInfoOfDaySat(
            strId: Int, planDayList: ArrayList<VideoPlanInfoOfDay>,
            it: SetAlarmDisarmRequest.ScheduleBean.SatBean
        ) {
            val periodList = ArrayList<VideoPlanInfoOfPeriod>()
            val t1 = it.t1
            periodList.add(VideoPlanInfoOfPeriod(
                arrayListOf("true" == t1?.en), t1?.s!!, t1.e!!
            ))

            val t2 = it.t2
            periodList.add(VideoPlanInfoOfPeriod(
                arrayListOf("true" == t2?.en), t2?.s!!, t2.e!!
            ))

            val t3 = it.t3
            periodList.add(VideoPlanInfoOfPeriod(
                arrayListOf("true" == t3?.en), t3?.s!!, t3.e!!
            ))

            val t4 = it.t4
            periodList.add(VideoPlanInfoOfPeriod(
                arrayListOf("true" == t4?.en), t4?.s!!, t4.e!!
            ))

            val t5 = it.t5
            periodList.add(VideoPlanInfoOfPeriod(
                arrayListOf("true" == t5?.en), t5?.s!!, t5.e!!
            ))

            val t6 = it.t6
            periodList.add(VideoPlanInfoOfPeriod(
                arrayListOf("true" == t6?.en), t6?.s!!, t6.e!!
            ))
            //day
            val dayBean = VideoPlanInfoOfDay(App.context.getString(strId),periodList)
            planDayList.add(dayBean)
        }

        const val TIME_0 = "00:00:00"
        /**
         * Replaces device ends of "24:0:0" and "24:00:00" when reading. updatePeriodList writes it
         * back unchanged as "23:59:59", because it already has three parts.
         */
        const val TIME_24 = "23:59:59"

        /**
         * Writes periods 0..5 back into slots t1..t6 of satBean in place and returns the same
         * object. periodList needs at least six periods, each with at least one flag, and only
         * flag 0 is written. Boolean.toString gives "true" or "false", which the read side's
         * "true" comparison maps back to the same flag. For a null slot, Kotlin's safe-call
         * assignment skips that slot's assignment, and its right side is not evaluated.
         */
        private fun convertToScheduleOfDaySat(
            satBean: SetAlarmDisarmRequest.ScheduleBean.SatBean,
            periodList: ArrayList<VideoPlanInfoOfPeriod>
        ): SetAlarmDisarmRequest.ScheduleBean.SatBean {

            satBean.t1?.s = periodList[0].startTime
            satBean.t1?.e = periodList[0].endTime
            satBean.t1?.en = periodList[0].typeEnableList[0].toString()

            satBean.t2?.s = periodList[1].startTime
            satBean.t2?.e = periodList[1].endTime
            satBean.t2?.en = periodList[1].typeEnableList[0].toString()

            satBean.t3?.s = periodList[2].startTime
            satBean.t3?.e = periodList[2].endTime
            satBean.t3?.en = periodList[2].typeEnableList[0].toString()

            satBean.t4?.s = periodList[3].startTime
            satBean.t4?.e = periodList[3].endTime
            satBean.t4?.en = periodList[3].typeEnableList[0].toString()

            satBean.t5?.s = periodList[4].startTime
            satBean.t5?.e = periodList[4].endTime
            satBean.t5?.en = periodList[4].typeEnableList[0].toString()

            satBean.t6?.s = periodList[5].startTime
            satBean.t6?.e = periodList[5].endTime
            satBean.t6?.en = periodList[5].typeEnableList[0].toString()
            return satBean
        }
        /**
         * Friday write-back, with the same index-to-slot mapping and the same six-period
         * requirement as the Saturday version.
         */
        private fun convertToScheduleOfDayFri(
            friBean: SetAlarmDisarmRequest.ScheduleBean.FriBean,
            periodList: ArrayList<VideoPlanInfoOfPeriod>
        ): SetAlarmDisarmRequest.ScheduleBean.FriBean {

            friBean.t1?.s = periodList[0].startTime
            friBean.t1?.e = periodList[0].endTime
            friBean.t1?.en = periodList[0].typeEnableList[0].toString()

            friBean.t2?.s = periodList[1].startTime
            friBean.t2?.e = periodList[1].endTime
            friBean.t2?.en = periodList[1].typeEnableList[0].toString()

            friBean.t3?.s = periodList[2].startTime
            friBean.t3?.e = periodList[2].endTime
            friBean.t3?.en = periodList[2].typeEnableList[0].toString()

            friBean.t4?.s = periodList[3].startTime
            friBean.t4?.e = periodList[3].endTime
            friBean.t4?.en = periodList[3].typeEnableList[0].toString()

            friBean.t5?.s = periodList[4].startTime
            friBean.t5?.e = periodList[4].endTime
            friBean.t5?.en = periodList[4].typeEnableList[0].toString()

            friBean.t6?.s = periodList[5].startTime
            friBean.t6?.e = periodList[5].endTime
            friBean.t6?.en = periodList[5].typeEnableList[0].toString()
            return friBean
        }

        /**
         * Thursday write-back: period i goes to slot t(i+1), and flag 0 is stored as the en
         * string.
         */
        private fun convertToScheduleOfDayThurs(
            thursBean: SetAlarmDisarmRequest.ScheduleBean.ThursBean,
            periodList: ArrayList<VideoPlanInfoOfPeriod>
        ): SetAlarmDisarmRequest.ScheduleBean.ThursBean {
            thursBean.t1?.s = periodList[0].startTime
            thursBean.t1?.e = periodList[0].endTime
            thursBean.t1?.en = periodList[0].typeEnableList[0].toString()

            thursBean.t2?.s = periodList[1].startTime
            thursBean.t2?.e = periodList[1].endTime
            thursBean.t2?.en = periodList[1].typeEnableList[0].toString()

            thursBean.t3?.s = periodList[2].startTime
            thursBean.t3?.e = periodList[2].endTime
            thursBean.t3?.en = periodList[2].typeEnableList[0].toString()

            thursBean.t4?.s = periodList[3].startTime
            thursBean.t4?.e = periodList[3].endTime
            thursBean.t4?.en = periodList[3].typeEnableList[0].toString()

            thursBean.t5?.s = periodList[4].startTime
            thursBean.t5?.e = periodList[4].endTime
            thursBean.t5?.en = periodList[4].typeEnableList[0].toString()

            thursBean.t6?.s = periodList[5].startTime
            thursBean.t6?.e = periodList[5].endTime
            thursBean.t6?.en = periodList[5].typeEnableList[0].toString()
            return thursBean
        }

        /**
         * Wednesday write-back, mutating the given bean rather than creating a new one.
         */
        private fun convertToScheduleOfDayWed(
            wedBean: SetAlarmDisarmRequest.ScheduleBean.WedBean,
            periodList: ArrayList<VideoPlanInfoOfPeriod>
        ): SetAlarmDisarmRequest.ScheduleBean.WedBean {
            wedBean.t1?.s = periodList[0].startTime
            wedBean.t1?.e = periodList[0].endTime
            wedBean.t1?.en = periodList[0].typeEnableList[0].toString()

            wedBean.t2?.s = periodList[1].startTime
            wedBean.t2?.e = periodList[1].endTime
            wedBean.t2?.en = periodList[1].typeEnableList[0].toString()

            wedBean.t3?.s = periodList[2].startTime
            wedBean.t3?.e = periodList[2].endTime
            wedBean.t3?.en = periodList[2].typeEnableList[0].toString()

            wedBean.t4?.s = periodList[3].startTime
            wedBean.t4?.e = periodList[3].endTime
            wedBean.t4?.en = periodList[3].typeEnableList[0].toString()

            wedBean.t5?.s = periodList[4].startTime
            wedBean.t5?.e = periodList[4].endTime
            wedBean.t5?.en = periodList[4].typeEnableList[0].toString()

            wedBean.t6?.s = periodList[5].startTime
            wedBean.t6?.e = periodList[5].endTime
            wedBean.t6?.en = periodList[5].typeEnableList[0].toString()
            return wedBean
        }

        /**
         * Tuesday write-back. Fewer than six periods makes the index access throw partway through,
         * leaving the earlier slots already changed.
         */
        private fun convertToScheduleOfDayTues(
            tuesBean: SetAlarmDisarmRequest.ScheduleBean.TuesBean,
            periodList: java.util.ArrayList<VideoPlanInfoOfPeriod>
        ): SetAlarmDisarmRequest.ScheduleBean.TuesBean {
            tuesBean.t1?.s = periodList[0].startTime
            tuesBean.t1?.e = periodList[0].endTime
            tuesBean.t1?.en = periodList[0].typeEnableList[0].toString()

            tuesBean.t2?.s = periodList[1].startTime
            tuesBean.t2?.e = periodList[1].endTime
            tuesBean.t2?.en = periodList[1].typeEnableList[0].toString()

            tuesBean.t3?.s = periodList[2].startTime
            tuesBean.t3?.e = periodList[2].endTime
            tuesBean.t3?.en = periodList[2].typeEnableList[0].toString()

            tuesBean.t4?.s = periodList[3].startTime
            tuesBean.t4?.e = periodList[3].endTime
            tuesBean.t4?.en = periodList[3].typeEnableList[0].toString()

            tuesBean.t5?.s = periodList[4].startTime
            tuesBean.t5?.e = periodList[4].endTime
            tuesBean.t5?.en = periodList[4].typeEnableList[0].toString()

            tuesBean.t6?.s = periodList[5].startTime
            tuesBean.t6?.e = periodList[5].endTime
            tuesBean.t6?.en = periodList[5].typeEnableList[0].toString()
            return tuesBean
        }

        /**
         * Monday write-back, with the same slot mapping and the same flag-to-string rule.
         */
        private fun convertToScheduleOfDayMon(
            monBean: SetAlarmDisarmRequest.ScheduleBean.MonBean,
            periodList: java.util.ArrayList<VideoPlanInfoOfPeriod>
        ): SetAlarmDisarmRequest.ScheduleBean.MonBean {
            monBean.t1?.s = periodList[0].startTime
            monBean.t1?.e = periodList[0].endTime
            monBean.t1?.en = periodList[0].typeEnableList[0].toString()

            monBean.t2?.s = periodList[1].startTime
            monBean.t2?.e = periodList[1].endTime
            monBean.t2?.en = periodList[1].typeEnableList[0].toString()

            monBean.t3?.s = periodList[2].startTime
            monBean.t3?.e = periodList[2].endTime
            monBean.t3?.en = periodList[2].typeEnableList[0].toString()

            monBean.t4?.s = periodList[3].startTime
            monBean.t4?.e = periodList[3].endTime
            monBean.t4?.en = periodList[3].typeEnableList[0].toString()

            monBean.t5?.s = periodList[4].startTime
            monBean.t5?.e = periodList[4].endTime
            monBean.t5?.en = periodList[4].typeEnableList[0].toString()

            monBean.t6?.s = periodList[5].startTime
            monBean.t6?.e = periodList[5].endTime
            monBean.t6?.en = periodList[5].typeEnableList[0].toString()
            return monBean
        }

        /**
         * Sunday write-back, reached from convertToScheduleBean with planDayList[0].
         */
        private fun convertToScheduleOfDaySun(
            sunBean: SetAlarmDisarmRequest.ScheduleBean.SunBean,
            periodList: ArrayList<VideoPlanInfoOfPeriod>
        ) : SetAlarmDisarmRequest.ScheduleBean.SunBean{
            sunBean.t1?.s = periodList[0].startTime
            sunBean.t1?.e = periodList[0].endTime
            sunBean.t1?.en = periodList[0].typeEnableList[0].toString()

            sunBean.t2?.s = periodList[1].startTime
            sunBean.t2?.e = periodList[1].endTime
            sunBean.t2?.en = periodList[1].typeEnableList[0].toString()

            sunBean.t3?.s = periodList[2].startTime
            sunBean.t3?.e = periodList[2].endTime
            sunBean.t3?.en = periodList[2].typeEnableList[0].toString()

            sunBean.t4?.s = periodList[3].startTime
            sunBean.t4?.e = periodList[3].endTime
            sunBean.t4?.en = periodList[3].typeEnableList[0].toString()

            sunBean.t5?.s = periodList[4].startTime
            sunBean.t5?.e = periodList[4].endTime
            sunBean.t5?.en = periodList[4].typeEnableList[0].toString()

            sunBean.t6?.s = periodList[5].startTime
            sunBean.t6?.e = periodList[5].endTime
            sunBean.t6?.en = periodList[5].typeEnableList[0].toString()
            return sunBean
        }
    }

    /**
     * Copies this bean's periods into the given schedule in place and returns it, mapping
     * planDayList[0..6] to Sun..Sat by position. Every day bean in scheduleBean must be non-null,
     * or the !! throws. planDayList must have seven days, each with six periods, which holds for a
     * bean built by convertToAlarmDisarmInfoBean from a full schedule. Days written before a later
     * day throws stay modified.
     */
    fun convertToScheduleBean(scheduleBean:SetAlarmDisarmRequest.ScheduleBean)
    : SetAlarmDisarmRequest.ScheduleBean {
        val sunBean = scheduleBean.Sun
        convertToScheduleOfDaySun(sunBean!!,planDayList[0].periodList)

        val monBean = scheduleBean.Mon
        convertToScheduleOfDayMon(monBean!!,planDayList[1].periodList)

        val tuesBean = scheduleBean.Tues
        convertToScheduleOfDayTues(tuesBean!!,planDayList[2].periodList)

        val wedBean = scheduleBean.Wed
        convertToScheduleOfDayWed(wedBean!!,planDayList[3].periodList)

        val thursBean = scheduleBean.Thurs
        convertToScheduleOfDayThurs(thursBean!!,planDayList[4].periodList)

        val friBean = scheduleBean.Fri
        convertToScheduleOfDayFri(friBean!!,planDayList[5].periodList)

        val satBean = scheduleBean.Sat
        convertToScheduleOfDaySat(satBean!!,planDayList[6].periodList)

        return scheduleBean
    }

    /**
     * Writes period times and types into the config's existing schedule entries, Sunday first by
     * index. Entries are updated by position; none are added or removed. A day whose list is null
     * is skipped, but planDayList[0..6] is still read, so seven days are needed. recordControl and
     * channelNo are set only by the overloads below.
     */
    fun updateQvDeviceRecordConfigInfoPeriod(qvInfo: QvDeviceRecordConfigInfo) : QvDeviceRecordConfigInfo{
        updatePeriodList(qvInfo.recordSchedule?.sundayScheduleList,planDayList[0].periodList)
        updatePeriodList(qvInfo.recordSchedule?.mondayScheduleList,planDayList[1].periodList)
        updatePeriodList(qvInfo.recordSchedule?.tuesdayScheduleList,planDayList[2].periodList)
        updatePeriodList(qvInfo.recordSchedule?.wednesdayScheduleList,planDayList[3].periodList)
        updatePeriodList(qvInfo.recordSchedule?.thursdayScheduleList,planDayList[4].periodList)
        updatePeriodList(qvInfo.recordSchedule?.fridayScheduleList,planDayList[5].periodList)
        updatePeriodList(qvInfo.recordSchedule?.saturdayScheduleList,planDayList[6].periodList)
        return qvInfo
    }

    /**
     * Copies only recordControl. The periods are written by updateQvDeviceRecordConfigInfoPeriod,
     * not here.
     */
    fun updateQvDeviceRecordConfigInfo(qvInfo: QvDeviceRecordConfigInfo): QvDeviceRecordConfigInfo {
        qvInfo.recordControl = recordControl
        return qvInfo
    }

    /**
     * Same as the one-argument overload, but it also sets channelNo on the config.
     */
    fun updateQvDeviceRecordConfigInfo(channelNo: Int, qvInfo: QvDeviceRecordConfigInfo) : QvDeviceRecordConfigInfo{
        qvInfo.channelNo = channelNo
        qvInfo.recordControl = recordControl
        return qvInfo
    }

    /**
     * Overwrites entry i of qvScheduleTimeList with period i for every period, so the device list
     * must be at least as long as periodList or the access throws. Extra device entries are left
     * unchanged, and a null list returns without writing. Each period needs at least three flags,
     * which periods from convertToVideoPlanInfoOfDay have.
     */
    private fun updatePeriodList(
        qvScheduleTimeList: List<QvDeviceRecordConfigInfo.QvScheduleTimeInfo>?,
        periodList: ArrayList<VideoPlanInfoOfPeriod>)
    {
        if (qvScheduleTimeList == null) {
            return
        }
        for (i in 0 until periodList.size){
            // The entry is mutated in place, so the change shows up in the config that the caller
            // returns.
            val qvScheduleTimeInfo = qvScheduleTimeList[i]
            val periodInfo = periodList[i]

            // times without seconds get ":00" appended
            qvScheduleTimeInfo.start =
                if (periodInfo.startTime.split(":").size == 2)
                {
                    "${periodInfo.startTime}:00"
                } else {
                    periodInfo.startTime
                }
            // The end follows the same rule, e.g. "18:00" becomes "18:00:00". TIME_24 "23:59:59"
            // already has three parts, so an end that was read as 24:00 goes back as "23:59:59".
            qvScheduleTimeInfo.end =
                if (periodInfo.endTime.split(":").size == 2)
                {
                    "${periodInfo.endTime}:00"
                } else {
                    periodInfo.endTime
                }

            // Rebuilds type from the flags in the fixed order standard, md, alarm, with a comma
            // after standard and after md whenever they are set. For example, [true,false,true]
            // gives "standard,alarm", [true,true,false] gives "standard,md," and all false gives
            // "". Reading back uses contains or the empty check, so each of these yields the same
            // flags again.
            val typeEnableListBean = periodInfo.typeEnableList
            val strBuilder: java.lang.StringBuilder = java.lang.StringBuilder()
            if (typeEnableListBean[0]) {
                strBuilder.append("standard")
                strBuilder.append(",")
            }

            if (typeEnableListBean[1]) {
                strBuilder.append("md")
                strBuilder.append(",")
            }

            if (typeEnableListBean[2]) {
                strBuilder.append("alarm")
            }
            qvScheduleTimeInfo.type = strBuilder.toString()
        }
    }

}
