package J;

public class K_2 {
}
