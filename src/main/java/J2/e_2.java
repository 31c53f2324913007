package J2;

public class e_2 {
}
