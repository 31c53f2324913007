package F;

public class r0_2 {
}
