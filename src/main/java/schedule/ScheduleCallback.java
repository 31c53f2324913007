package schedule;

public class ScheduleCallback {}
