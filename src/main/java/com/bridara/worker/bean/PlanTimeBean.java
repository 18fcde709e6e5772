package com.bridara.worker.bean;

//排班时间
public class PlanTimeBean {
}
