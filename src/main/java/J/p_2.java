package J;

public class p_2 {
}
