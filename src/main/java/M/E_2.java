package M;

public class E_2 {
}
