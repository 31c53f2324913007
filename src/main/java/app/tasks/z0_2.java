package app.tasks;

public class z0_2 {
}
