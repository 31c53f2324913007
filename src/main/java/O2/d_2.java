package O2;

public class d_2 {
}
